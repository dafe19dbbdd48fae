/*
 * Reports an error for each record that is not enabled or whose taskstatus is already "1", so only
 * enabled tasks that have not yet succeeded pass validation.
 */
package kd.tsc.tsrbs.opplugin.validator.coordination;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.entity.ExtendedDataEntity;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.hr.hbp.opplugin.validator.HRDataBaseValidator;

public class CoordinationTaskValidator extends HRDataBaseValidator {

    @Override
    public void validate() {
        super.validate();

        for (ExtendedDataEntity dataEntity : this.getDataEntities()) {
            DynamicObject dy = dataEntity.getDataEntity();
            // A missing enable field reads as null, which is not equal to "1", so that record is
            // rejected as well.
            if (!HRStringUtils.equals(dy.getString("enable"), "1") || HRStringUtils.equals(dy.getString("taskstatus"), "1")) {
                addErrorMessage(dataEntity, ResManager.loadKDString("请选择已启用且未执行成功的协同任务。", "CoordinationTaskValidator_0", "tsc-tsrbs-opplugin", new Object[0]));
            }
        }
    }
}

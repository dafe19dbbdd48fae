/*
 * Each selected record whose syncstatus field is not the text "2" gets a localized error attached
 * through addErrorMessage, and this runs after the base class's own validation.
 */
package kd.tsc.tsrbs.opplugin.validator.foreignadminorg;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.entity.ExtendedDataEntity;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.hr.hbp.opplugin.validator.HRDataBaseValidator;

public class ForeignOrgSyncValidator extends HRDataBaseValidator {

    @Override
    public void validate() {
        super.validate();

        ExtendedDataEntity[] dataEntities = this.getDataEntities();// 获取重试的单据
        // Each record is checked on its own, so one failing record does not stop the checks on the
        // others.
        for (ExtendedDataEntity dataEntity : dataEntities) {
            DynamicObject dy = dataEntity.getDataEntity();
            String syncStatus = dy.getString("syncstatus");

            if (!HRStringUtils.equals(syncStatus, "2")) {
                addErrorMessage(dataEntity, ResManager.loadKDString("请选择同步失败的数据。", "ForeignOrgSyncValidator_0", "tsc-tsrbs-opplugin", new Object[0]));
            }
        }
    }
}

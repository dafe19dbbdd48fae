/*
 * Retries foreign organization sync messages stored in tsrbs_foreignorgmsgsync. First,
 * ForeignOrgSyncValidator lets through only records whose syncstatus is "2". Inside the
 * transaction, unless the tsrbd_foreignconfig parameter autocreateforeign is "2", each record is
 * set to status "3" with an empty errormsg and saved. After the transaction, every record is
 * passed to the admin-org incremental sync service and saved again with its current field values.
 * The config check gates only the reset, not the later sync call.
 */
package kd.tsc.tsrbs.opplugin.web.foreignadminorg;

import java.util.Arrays;
import java.util.Objects;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.plugin.AddValidatorsEventArgs;
import kd.bos.entity.plugin.PreparePropertysEventArgs;
import kd.bos.entity.plugin.args.AfterOperationArgs;
import kd.bos.entity.plugin.args.BeginOperationTransactionArgs;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.hr.hbp.opplugin.web.HRDataBaseOp;
import kd.tsc.tsrbd.business.domain.config.service.BizConfigParamHelper;
import kd.tsc.tsrbs.business.domain.foreignadminorg.datasync.mk.IAdminorgIncreSyncService;
import kd.tsc.tsrbs.business.domain.foreignadminorg.datasync.mk.impl.AdminorgIncreSyncServiceImpl;
import kd.tsc.tsrbs.opplugin.validator.foreignadminorg.ForeignOrgSyncValidator;

public class ForeignOrgSyncOp extends HRDataBaseOp {
    private static final Log LOGGER = LogFactory.getLog(ForeignOrgSyncOp.class);
    /**
     * Both update calls write through this helper, so the records they receive must be
     * tsrbs_foreignorgmsgsync records.
     */
    private static final HRBaseServiceHelper SYNC_SERVICE_HELPER = new HRBaseServiceHelper("tsrbs_foreignorgmsgsync");

    @Override
    public void onPreparePropertys(PreparePropertysEventArgs args) {
        // syncstatus is read by the validator and written in the reset step. The other three
        // fields are loaded onto the records that are handed to the sync service.
        args.getFieldKeys().add("syncstatus");
        args.getFieldKeys().add("errormsg");
        args.getFieldKeys().add("msgcontent");
        args.getFieldKeys().add("subscribeevent");
    }

    @Override
    public void onAddValidators(AddValidatorsEventArgs args) {
        args.addValidator(new ForeignOrgSyncValidator());
    }

    @Override
    public void beginOperationTransaction(BeginOperationTransactionArgs args) {
        super.beginOperationTransaction(args);

        // 是否自动创建主数据
        // If the parameter is "2", the method returns before touching any record, so status and
        // errormsg stay as they were stored.
        if (isNotAutoSyncForeign("autocreateforeign")) {
            return;
        }
        // 都是重试 先改状态
        DynamicObject[] dataEntities = args.getDataEntities();
        Arrays.stream(dataEntities).forEach(dy -> {
            dy.set("syncstatus", "3");
            dy.set("errormsg", "");
        });
        // The reset is saved before the sync call starts, so the stored records already show
        // status "3" and an empty errormsg while syncing runs.
        SYNC_SERVICE_HELPER.update(dataEntities);
    }

    @Override
    public void afterExecuteOperationTransaction(AfterOperationArgs args) {
        super.afterExecuteOperationTransaction(args);
        // 重试同步至MK
        IAdminorgIncreSyncService adminorgIncreSyncService = AdminorgIncreSyncServiceImpl.getInstance();
        // The whole array goes to the service in one call and is then written back with a single
        // update.
        adminorgIncreSyncService.adminorgIncreSyncToMoka(args.getDataEntities());
        // 更新数据
        SYNC_SERVICE_HELPER.update(args.getDataEntities());
    }

    /**
     * 判断是否自动创建主数据
     * 没提供默认人力创建
     */
    private boolean isNotAutoSyncForeign(String key) {
        BizConfigParamHelper paramHelper = new BizConfigParamHelper();
        Object autoSyncForeign = paramHelper.get("tsrbd_foreignconfig", key);
        // A missing parameter gives false, so the reset runs. For example, "1" gives false and "2"
        // gives true. Because the value is compared via toString, a numeric 2 also gives true.
        if (Objects.isNull(autoSyncForeign)) {
            return false;
        }
        return HRStringUtils.equals(autoSyncForeign.toString(), "2");
    }
}

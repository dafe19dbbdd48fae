// Stand-in for the host platform's operation plug-in base and its operation service (the start).
package kd.hr.hbp.opplugin.web;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.ExtendedDataEntity;
import kd.bos.entity.plugin.AddValidatorsEventArgs;
import kd.bos.entity.plugin.PreparePropertysEventArgs;
import kd.bos.entity.plugin.args.AfterOperationArgs;
import kd.bos.entity.plugin.args.BeginOperationTransactionArgs;
import kd.hr.hbp.opplugin.validator.HRDataBaseValidator;
import kd.tsc.tsrbs.business.domain.service.CoordinationTaskDomainService;

public class HRDataBaseOp {
    public void onPreparePropertys(PreparePropertysEventArgs args) {
    }

    public void onAddValidators(AddValidatorsEventArgs args) {
    }

    public void beginOperationTransaction(BeginOperationTransactionArgs args) {
    }

    public void afterExecuteOperationTransaction(AfterOperationArgs args) {
    }

    public void execute(String operationKey, DynamicObject... records) {
        onPreparePropertys(new PreparePropertysEventArgs());
        AddValidatorsEventArgs validators = new AddValidatorsEventArgs();
        onAddValidators(validators);
        ExtendedDataEntity[] dataEntities = Arrays.stream(records).map(ExtendedDataEntity::new)
                .toArray(ExtendedDataEntity[]::new);
        List<ExtendedDataEntity> valid = new ArrayList<>(Arrays.asList(dataEntities));
        for (HRDataBaseValidator validator : validators) {
            validator.setDataEntities(dataEntities);
            validator.validate();
            valid.removeAll(validator.getErrorDataEntities());
        }
        DynamicObject[] passed = valid.stream().map(ExtendedDataEntity::getDataEntity).toArray(DynamicObject[]::new);
        beginOperationTransaction(new BeginOperationTransactionArgs(passed));
        afterExecuteOperationTransaction(new AfterOperationArgs(operationKey, passed));
    }

    public static void main(String[] args) throws Exception {
        HRDataBaseOp op = (HRDataBaseOp) Class.forName(args[0]).getDeclaredConstructor().newInstance();
        op.execute(args[1], Arrays.stream(args, 2, args.length).map(DynamicObject::new).toArray(DynamicObject[]::new));
        CoordinationTaskDomainService.EXECUTOR_SERVICE.shutdown();
    }
}

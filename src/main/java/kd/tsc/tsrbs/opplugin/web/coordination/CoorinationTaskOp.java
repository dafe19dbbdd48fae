/*
 * Runs coordination task operations. It loads the task fields that later steps read and registers
 * CoordinationTaskValidator. After the operation's transaction step, and only for the
 * manualexecute operation, it hands each task record to a shared executor as a CoordinationTask
 * tagged with the manual-execution type. Any other operation key gets no asynchronous work.
 */
package kd.tsc.tsrbs.opplugin.web.coordination;

import java.util.List;
import java.util.concurrent.ExecutorService;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.plugin.AddValidatorsEventArgs;
import kd.bos.entity.plugin.PreparePropertysEventArgs;
import kd.bos.entity.plugin.args.AfterOperationArgs;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.hr.hbp.opplugin.web.HRDataBaseOp;
import kd.tsc.tsrbs.business.domain.service.CoordinationTaskDomainService;
import kd.tsc.tsrbs.business.task.coordination.CoordinationTask;
import kd.tsc.tsrbs.common.constants.coordination.CoordExecuteTypeEnum;
import kd.tsc.tsrbs.opplugin.validator.coordination.CoordinationTaskValidator;

public class CoorinationTaskOp extends HRDataBaseOp {
    /**
     * The pool comes from CoordinationTaskDomainService and is not created here, so every instance
     * of this plugin shares one executor, and this class never shuts it down.
     */
    private final ExecutorService executorService;

    public CoorinationTaskOp() {
        this.executorService = CoordinationTaskDomainService.EXECUTOR_SERVICE;
    }

    @Override
    public void onPreparePropertys(PreparePropertysEventArgs args) {
        // Fields added here are loaded onto the records given to the validator and to
        // CoordinationTask, so any further field a task reads must be added as well.
        List<String> fieldKeys = args.getFieldKeys();

        fieldKeys.add("groupnum");
        fieldKeys.add("groupseq");
        fieldKeys.add("coordsubscriber");
        fieldKeys.add("retrycount");
        fieldKeys.add("coordinationmsg");
        fieldKeys.add("status");
        fieldKeys.add("enable");// 状态
        fieldKeys.add("taskstatus");// 任务执行状态
    }

    @Override
    public void onAddValidators(AddValidatorsEventArgs args) {
        super.onAddValidators(args);

        args.addValidator(new CoordinationTaskValidator());
    }

    @Override
    public void afterExecuteOperationTransaction(AfterOperationArgs args) {
        String operationKey = args.getOperationKey();
        // 手动执行操作 提交多线程重跑
        if (HRStringUtils.equals(operationKey, "manualexecute")) {
            DynamicObject[] dataEntities = args.getDataEntities();
            for (DynamicObject taskDy : dataEntities) {
                // The submit call returns at once and its Future is discarded, so an exception
                // thrown inside a task never reaches this operation. Tasks also run in parallel
                // with no ordering between them.
                executorService.submit(new CoordinationTask(taskDy, CoordExecuteTypeEnum.MANUAL_EXECUTION.getType()));
            }
        }
    }
}

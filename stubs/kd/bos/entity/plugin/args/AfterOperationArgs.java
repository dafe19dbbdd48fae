// Stand-in for the host platform's after-transaction event.
package kd.bos.entity.plugin.args;

import kd.bos.dataentity.entity.DynamicObject;

public class AfterOperationArgs extends BeginOperationTransactionArgs {
    private final String operationKey;

    public AfterOperationArgs(String operationKey, DynamicObject[] dataEntities) {
        super(dataEntities);
        this.operationKey = operationKey;
    }

    public String getOperationKey() {
        return operationKey;
    }
}

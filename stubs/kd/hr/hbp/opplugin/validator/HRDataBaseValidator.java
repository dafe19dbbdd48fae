// Stand-in for the host platform's validator base: prints each error and keeps its record.
package kd.hr.hbp.opplugin.validator;

import java.util.ArrayList;
import java.util.List;

import kd.bos.entity.ExtendedDataEntity;

public class HRDataBaseValidator {
    private ExtendedDataEntity[] dataEntities;
    private final List<ExtendedDataEntity> errorDataEntities = new ArrayList<>();

    public void validate() {
    }

    public ExtendedDataEntity[] getDataEntities() {
        return dataEntities;
    }

    public void setDataEntities(ExtendedDataEntity[] dataEntities) {
        this.dataEntities = dataEntities;
    }

    public void addErrorMessage(ExtendedDataEntity dataEntity, String message) {
        System.out.println(dataEntity.getDataEntity().getString("id") + ": " + message);
        errorDataEntities.add(dataEntity);
    }

    public List<ExtendedDataEntity> getErrorDataEntities() {
        return errorDataEntities;
    }
}

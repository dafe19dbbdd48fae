/*
 * Names each execute type with its string code; manual execution is the only constant.
 */
package kd.tsc.tsrbs.common.constants.coordination;

public enum CoordExecuteTypeEnum {
    MANUAL_EXECUTION("1");

    private final String type;

    CoordExecuteTypeEnum(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}

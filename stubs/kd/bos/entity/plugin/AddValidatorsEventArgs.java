// Stand-in for the host platform's event that collects an operation's validators.
package kd.bos.entity.plugin;

import java.util.ArrayList;

import kd.hr.hbp.opplugin.validator.HRDataBaseValidator;

public class AddValidatorsEventArgs extends ArrayList<HRDataBaseValidator> {
    public void addValidator(HRDataBaseValidator validator) {
        add(validator);
    }
}

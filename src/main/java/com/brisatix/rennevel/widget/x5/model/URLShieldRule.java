/*
 * Bean pairing a rule string with a target and an integer weight, with accessors generated by
 * Lombok. Equality and hashing are written by hand over all three fields and tolerate null
 * strings; Lombok does not generate its own when these are present.
 */
package com.brisatix.rennevel.widget.x5.model;

import com.brisatix.rennevel.data.model.IBean;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class URLShieldRule implements IBean {
    private String rule;
    private String target;
    private int weight;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        URLShieldRule that = (URLShieldRule) o;
        if (weight != that.weight) {
            return false;
        }
        if (rule != null ? !rule.equals(that.rule) : that.rule != null) {
            return false;
        }
        return target != null ? target.equals(that.target) : that.target == null;
    }

    @Override
    public int hashCode() {
        // The 31-based accumulation keeps equal rules hashing alike; for example rule=null,
        // target=null, weight=2 gives 0, then 0, then 2.
        int result = rule != null ? rule.hashCode() : 0;
        result = 31 * result + (target != null ? target.hashCode() : 0);
        result = 31 * result + weight;
        return result;
    }
}

/*
 * Holds a close request's type code, validation id and face-check flag, with Lombok-generated
 * chained accessors, toString and an equals that also compares superclass state.
 */
package com.brisatix.rennevel.ui.login.domain.model;

import com.brisatix.util.model.BrisatixBean;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
@ToString
public class ThirdPartyCloseRequest  extends BrisatixBean {
    private int type;
    private String valid_id;
    /**
     * Lombok names this field's accessors isCheckByFace() and setCheckByFace() because the field
     * name already starts with "is".
     */
    private boolean isCheckByFace;

    /**
     * The generated equals calls this, so only objects of this class or its subclasses can match.
     */
    public boolean canEqual(final Object other) {
        return other instanceof ThirdPartyCloseRequest;
    }
}

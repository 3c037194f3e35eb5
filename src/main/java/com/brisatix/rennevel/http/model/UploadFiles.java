/*
 * Holds picture strings for an upload call; Lombok supplies the chained accessors.
 */
package com.brisatix.rennevel.http.model;

import com.brisatix.rennevel.data.model.IBean;

import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class UploadFiles implements IBean {
    private List<String> pics;
}

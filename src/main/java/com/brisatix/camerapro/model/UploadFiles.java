/*
 * Wraps a list of picture strings, read through getPics; no setter is declared.
 */
package com.brisatix.camerapro.model;

import java.util.List;

public class UploadFiles {
    private List<String> pics;

    public List<String> getPics() {
        return pics;
    }
}

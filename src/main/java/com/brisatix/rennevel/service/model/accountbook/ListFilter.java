/*
 * Wraps a list of filters as a single ITerminal entry.
 */
package com.brisatix.rennevel.service.model.accountbook;

import java.util.List;

import lombok.Data;
import lombok.ToString;
import lombok.experimental.Accessors;

@Data
@ToString
@Accessors(chain = true)
public class ListFilter implements ITerminal {
    /**
     * Keeps the caller's list reference rather than a copy. Because this constructor is declared,
     * Lombok does not generate a no-argument constructor.
     */
    public ListFilter(List<Filter> list) {
        this.list = list;
    }

    public List<Filter> list;
}

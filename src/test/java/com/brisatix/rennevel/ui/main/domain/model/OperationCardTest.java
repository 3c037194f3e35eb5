package com.brisatix.rennevel.ui.main.domain.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;

/**
 * Home's operation cards as hash keys: two cards that equals calls the same, one of them given a
 * new timestamp, are one key.
 */
public class OperationCardTest {

    @Test
    public void equalCardsWithOtherTimestampsAreOneKey() {
        OperationCard.Card first = new OperationCard.Card().setField_id("f1").setName("收款").setTimestamp(1000L);
        OperationCard.Card later = new OperationCard.Card().setField_id("f1").setName("收款").setTimestamp(2000L);
        assertEquals(first, later);
        assertEquals(1, new HashSet<>(Arrays.asList(first, later)).size());
    }
}

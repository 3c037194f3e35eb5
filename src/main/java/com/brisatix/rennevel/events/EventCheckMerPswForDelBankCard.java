package com.brisatix.rennevel.events;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * Posted once the merchant password is verified for a bank card: type 0 refreshes the card's
 * view, any other type deletes the card with the given id.
 */
@Data
@AllArgsConstructor
public class EventCheckMerPswForDelBankCard {
    private String id;
    private int type;
}

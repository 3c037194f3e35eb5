package com.brisatix.rennevel.ui.setting.withdraw.domain.model;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The answer of the auto-withdraw confirmation posted on the RxBus: result 1 turns auto
 * withdrawal on, any other result reopens the withdraw-mode dialog.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class WithdrawAutoEvent {
    private int result;
}

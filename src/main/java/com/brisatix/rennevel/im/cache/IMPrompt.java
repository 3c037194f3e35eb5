package com.brisatix.rennevel.im.cache;

import lombok.Data;

/**
 * How the user wants to be told of a new IM message while the app is open: a banner
 * (promptOpened) and vibration (vibrateOpened). Both are on until the user's settings say
 * otherwise.
 */
@Data
public class IMPrompt {
    private boolean promptOpened = true;
    private boolean vibrateOpened = true;
}

package com.brisatix.service.push.model;

import java.io.Serializable;

/**
 * One promotion entry of the voice announcement settings (Audio.activityInfo); kept as the server
 * sends it, no part of the app reads its fields.
 */
public class ActivityInfo implements Serializable {
}

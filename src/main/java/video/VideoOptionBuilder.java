package video;

import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;

/**
 * The player's option builder under the name the login preview uses: the options are collected and
 * applied to a player by GSYVideoOptionBuilder.
 */
public class VideoOptionBuilder extends GSYVideoOptionBuilder {
}

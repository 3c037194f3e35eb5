/*
 * Holds the parsed MQTT push payload: a version, an expiry value and a context, which carries an
 * optional print task and an optional command. PushMqttCallback fills it through FastJsonUtils, so
 * the underscored field names follow the JSON keys. Lombok generates toString and equals/hashCode,
 * and @Accessors(chain = true) together with the handwritten setters, which return this, allow
 * calls to be chained.
 */
package com.brisatix.rennevel.pos.push;

import com.brisatix.util.model.BrisatixBean;

import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;

@Accessors(chain = true)
@ToString
@EqualsAndHashCode
public class PushMqttMessage extends BrisatixBean {

    private String version;

    /**
     * Stays 0 when the key is absent, because it is a primitive int.
     */
    private int expires;

    private ContextBean context;

    public String getVersion() {
        return version;
    }

    public PushMqttMessage setVersion(String version) {
        this.version = version;
        return this;
    }

    public int getExpires() {
        return expires;
    }

    public PushMqttMessage setExpires(int expires) {
        this.expires = expires;
        return this;
    }

    public ContextBean getContext() {
        return context;
    }

    public PushMqttMessage setContext(ContextBean context) {
        this.context = context;
        return this;
    }


    /**
     * Either member may be null; a non-null task makes the callback treat the message as a print
     * job regardless of command.
     */
    @ToString
    @Accessors(chain = true)
    @EqualsAndHashCode
    public static class ContextBean extends BrisatixBean {
        /**
         "order_id": 订单号
         "data": 打印数据
         "copy": 打印份数
         */
        private Task task;
        /**
         * Null here sends the callback down the command-only branch of unbind and configuration
         * refresh.
         */
        public Task getTask() {
            return task;
        }

        public ContextBean setTask(Task task) {
            this.task = task;
            return this;
        }

        public Command getCommand() {
            return command;
        }

        public ContextBean setCommand(Command command) {
            this.command = command;
            return this;
        }

        /**
         * May be absent; the callback checks for null before reading any flag.
         */
        private Command command;


        @ToString
        @EqualsAndHashCode
        @Accessors(chain = true)
        public static class Task extends BrisatixBean {
            private String data;
            /**
             * Defaults to 0 when absent and is copied unchanged into the PrintTask that gets
             * printed.
             */
            private int copy;
            /**
             * Passed both to the duplicate check before printing and to every sound call made for
             * the message.
             */
            private String order_id;
            private boolean bind_voice;

            public String getData() {
                return data;
            }

            public int getCopy() {
                return copy;
            }

            public String getOrder_id() {
                return order_id;
            }

            public boolean isBind_voice() {
                return bind_voice;
            }

            public Task setData(String data) {
                this.data = data;
                return this;
            }

            public Task setCopy(int copy) {
                this.copy = copy;
                return this;
            }

            public Task setOrder_id(String order_id) {
                this.order_id = order_id;
                return this;
            }

            public Task setBind_voice(boolean bind_voice) {
                this.bind_voice = bind_voice;
                return this;
            }
        }

        @ToString
        @EqualsAndHashCode
        @Accessors(chain = true)
        public static class Command extends BrisatixBean {

            public boolean isRecover() {
                return recover;
            }

            public int getPlay_voice() {
                return play_voice;
            }

            public boolean isConfig_change() {
                return config_change;
            }

            public String getPlay_tts() {
                return play_tts;
            }

            public Command setRecover(boolean recover) {
                this.recover = recover;
                return this;
            }

            public Command setPlay_voice(int play_voice) {
                this.play_voice = play_voice;
                return this;
            }

            public Command setConfig_change(boolean config_change) {
                this.config_change = config_change;
                return this;
            }

            public Command setPlay_tts(String play_tts) {
                this.play_tts = play_tts;
                return this;
            }

            /**
             * When true and no task is present, the callback reports an unbind and may show the
             * activation dialog.
             */
            private boolean recover;
            /**
             * 0, also the default when missing, means no common sound; any other value is passed
             * as-is to playCommandSound.
             */
            private int play_voice;
            /**
             * When true and no task is present, the callback asks PosServiceAgent to update the
             * local print configuration.
             */
            private boolean config_change;
            /**
             * Consulted only when play_voice is 0; a "#"-separated string whose fourth segment
             * holds the amount to speak.
             */
            private String play_tts;
        }
    }
}

/*
 * Models the print result sent back over MQTT, nesting a device state and a per-order task result
 * under result. Lombok generates chained getters and setters, toString and equals/hashCode, and
 * the version starts at "1.0.0" unless overwritten.
 */
package com.brisatix.rennevel.pos.push;

import com.brisatix.util.model.BrisatixBean;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

@Getter
@Setter
@Accessors(chain = true)
@ToString
@EqualsAndHashCode
public class PushMqttResultMessage extends BrisatixBean {

    /**
     *  打印结果
     *
     * {
     *     "version": "1.0.0",
     *     "result": {
     *         "status": {
     *             "state": 设备状态
     *         },
     *         "task_result": {
     *             "order_id": 订单号
     *             "result": 打印状态
     *         }
     *     }
     * }
     *
     */

    private String version = "1.0.0";
    private PrintResult result ;

    @Getter
    @Setter
    @Accessors(chain = true)
    @ToString
    @EqualsAndHashCode
    public static class PrintResult extends BrisatixBean {
        /**
         * Pairs the order id with its print outcome, both kept as strings.
         */
        private TaskResult task_result;
        private PrintStatus status;

        @Getter
        @Setter
        @Accessors(chain = true)
        @ToString
        @EqualsAndHashCode
        public static class PrintStatus extends BrisatixBean {
            /**
             * The device state is a string, like the printer status read elsewhere in this
             * package.
             */
            private String state;
        }

        @Getter
        @Setter
        @Accessors(chain = true)
        @ToString
        @EqualsAndHashCode
        public static class TaskResult extends BrisatixBean {
            private String order_id;
            private String result;
        }
    }
}

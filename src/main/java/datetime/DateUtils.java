package datetime;

/** dateutil.DateUtils under the name that code refers to in full. */
public class DateUtils extends dateutil.DateUtils {
}

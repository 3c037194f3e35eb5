package router;

/**
 * Base of the app's route table (app.route2.RouteConstants): route paths, the keys of route
 * parameters (BaseParamKeys) and the codes routes exchange (BaseCodes) are declared by the
 * subclasses.
 */
public class BaseRoutes {

    public static class BaseParamKeys {
    }

    public static class BaseCodes {
    }
}

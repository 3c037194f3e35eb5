package imapi;

/**
 * A service of the IM client that IMUXManager.getService creates by reflection from its
 * registered implementation class.
 */
public interface ImService {
}

package host;

import com.brisatix.arch.controller.IController;

/**
 * A page that hosts a controller of type C (PermissionPage is one). No file of the program calls a
 * member of it.
 */
public interface ControllerHost<C extends IController> {
}

/*
 * Empty serializable class with no fields or behaviour of its own.
 */
package cn.melsavan.icfw.domain.vechile.price;

import java.io.Serializable;

public class AppealUpdate implements Serializable {
}

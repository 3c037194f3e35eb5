/*
 * Empty open class with no members, which other classes may extend.
 */
package com.brisatix.imservice.model

open class BaseIMMessage {

}

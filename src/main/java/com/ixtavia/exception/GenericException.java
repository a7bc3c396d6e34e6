/*
 * Only the inherited no-argument constructor exists, so its message is null.
 */
package com.ixtavia.exception;

public class GenericException extends BaseException {

}

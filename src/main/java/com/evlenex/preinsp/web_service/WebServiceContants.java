/*
 * Declares an empty public class with no fields or methods.
 */
package com.evlenex.preinsp.web_service;

public class WebServiceContants {
}

package com.travel.erp.controller;

/**
 * Common superclass of the REST controllers.
 */
public abstract class BaseController {
}

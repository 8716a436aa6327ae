package com.eltavik.ecomm.model;

/**
 * The "data" object of an ECommLoginModel response. No code reads its fields, so Gson fills
 * nothing here and unknown keys are skipped.
 */
public class ECommLoginData {
}

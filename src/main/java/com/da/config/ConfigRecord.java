/*
 * An empty class with no fields or methods.
 */
package com.da.config;

public class ConfigRecord {
}

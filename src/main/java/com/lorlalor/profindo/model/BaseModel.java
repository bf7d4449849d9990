/*
 * Empty base class whose only job is to make each subclass Serializable.
 */
package com.lorlalor.profindo.model;

import java.io.Serializable;

public class BaseModel implements Serializable {
}

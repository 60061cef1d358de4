package com.zalnetia.xinshangda.resultModel;

/**
 * The user's settings object; no field of it is read.
 */
public class Config {
}

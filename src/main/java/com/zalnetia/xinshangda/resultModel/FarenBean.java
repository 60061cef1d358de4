package com.zalnetia.xinshangda.resultModel;

/**
 * The data of a face check reply; no field of it is read, its arrival is the result.
 */
public class FarenBean {
}

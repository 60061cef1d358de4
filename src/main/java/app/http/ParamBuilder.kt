/*
 * Turns an object's declared fields into request parameters by reflection, and wraps a file as a
 * multipart part. toMap keeps the raw field values, and toPartMap wraps each value as a text/plain
 * request body. Both key their results by field name in a TreeMap, so entries come out in sorted
 * name order.
 */
package app.http

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import java.io.File
import java.util.TreeMap

class ParamBuilder {
    fun toMap(`object`: Any) :Map<String, Any> {
        val fieldsMap = TreeMap<String, Any>()
        // Only fields declared on the object's own class are read, not inherited ones.
        val fields = `object`.javaClass.declaredFields
        val fieldCount = fields.size

        for(index in 0 until fieldCount) {
            val field = fields[index]
            // Lets private fields be read.
            field.isAccessible = true
            val name = field.name
            val value = field.get(`object`)
            fieldsMap.put(name, value)
        }
        return fieldsMap
    }

    fun toPartMap(`object`: Any): TreeMap<String, Any> {
        val fieldsMap = TreeMap<String, Any>()
        val fields = `object`.javaClass.declaredFields
        val fieldCount = fields.size

        for(index in 0 until fieldCount) {
            val field = fields[index]
            field.isAccessible = true
            val name = field.name
            // Every field must hold a non-null String, or this cast throws and no map is returned.
            val requestFile = RequestBody.create(MediaType.parse("text/plain"), field.get(`object`) as String)
            fieldsMap[name] = requestFile
        }
        return fieldsMap
    }

    fun getFilePart(file: File) :MultipartBody.Part {
        val requestFile = RequestBody.create(
                MediaType.parse("multipart/form-data"),
                file)
        // The form field is always named "file", and the upload's file name is taken from the file
        // itself.
        return MultipartBody.Part.createFormData("file", file.name, requestFile)
    }
}

package com.dorririx.core.util.sharedPref

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import java.util.concurrent.Executors

class StorageWrapper (storageName: String,context: Context) {

    /**
     * Instances built with the same storageName share one preference file.
     */
    private val sharedPrefInstance: SharedPreferences = context.getSharedPreferences(storageName, Context.MODE_PRIVATE)

    private companion object {
        private val writeDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    }

    //Suppressing the lint that suggests to use apply instead of commit.
    @SuppressLint("ApplySharedPref")
    fun saveBooleanData(key: String, value: Boolean) {
        // Runs on a background thread and returns before the value is stored, so a read right
        // after this call can still see the old value. commit blocks, which is why it stays off
        // the caller's thread.
        GlobalScope.launch(writeDispatcher) {
            val editor: SharedPreferences.Editor = sharedPrefInstance.edit()
            editor.putBoolean(key, value)
            editor.commit()
        }
    }

    //Suppressing the lint that suggests to use apply instead of commit.
    @SuppressLint("ApplySharedPref")
    fun saveIntData(key: String, value: Int) {
        // Saves run one at a time on a single background thread, so they commit in the order
        // they were queued.
        GlobalScope.launch(writeDispatcher) {
            val editor: SharedPreferences.Editor = sharedPrefInstance.edit()
            editor.putInt(key, value)
            editor.commit()
        }
    }

    //Suppressing the lint that suggests to use apply instead of commit.
    @SuppressLint("ApplySharedPref")
    fun saveStringData(key: String, value: String) {
        GlobalScope.launch(writeDispatcher) {
            val editor: SharedPreferences.Editor = sharedPrefInstance.edit()
            editor.putString(key, value)
            editor.commit()
        }
    }

    //Suppressing the lint that suggests to use apply instead of commit.
    @SuppressLint("ApplySharedPref")
    fun removeKey(key: String) {
        GlobalScope.launch(writeDispatcher) {
            val editor: SharedPreferences.Editor = sharedPrefInstance.edit()
            editor.remove(key)
            editor.commit()
        }
    }

    @SuppressLint("ApplySharedPref")
    fun saveLongData(key: String, value: Long) {
        GlobalScope.launch(writeDispatcher) {
            val editor: SharedPreferences.Editor = sharedPrefInstance.edit()
            editor.putLong(key, value)
            editor.commit()
        }
    }

    @SuppressLint("ApplySharedPref")
    fun saveStringSetData(key : String,values : Set<String>){
        GlobalScope.launch(writeDispatcher) {
            val editor:SharedPreferences.Editor = sharedPrefInstance.edit()
            editor.putStringSet(key,values)
            editor.commit()
        }
    }

    fun getIntData(key: String,defaultValue: Int):Int{
        // getInt throws ClassCastException if the key holds a non-Int value.
        return sharedPrefInstance.getInt(key,defaultValue)
    }

    fun getStringData(key:String,defaultValue: String):String?{
        return sharedPrefInstance.getString(key,defaultValue)
    }
}

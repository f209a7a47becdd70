/*
 * Persists two kinds of list in private SharedPreferences: state-branch lists in one preference
 * file and claim-document image lists in another. Each list is turned into a string with
 * ObjectSerializer. The file name, the key and the stored value all pass through
 * EncryptionUtils.encrypt, and decrypt is applied to the value on read. A getter finds what its
 * matching setter wrote only when both get the same key name and encrypt returns the same text for
 * the same input, because names are re-encrypted on every call.
 */
package com.evlenex.preinsp.util_custom;

import android.content.Context;
import android.content.SharedPreferences;

import com.evlenex.preinsp.IPinApplication;
import com.evlenex.preinsp.models.ImageRowModel;
import com.evlenex.preinsp.models.StateBranchCodeModel;

import java.util.ArrayList;

public class TestUtils {
    public static final String SP_FOLDER_NAME = "spFolderName";
    public static final String SP_FOLDER_NAME_CLMDOC = "spFolderNameclmdoc";
    public static final String KEY_LIST_NAME = "listName";
    public static final String KEY_CLMDOC_LIST_NAME = "clmdoclistName";

    public static ArrayList<StateBranchCodeModel> getSharedPreferenceDrawerList(Context context, String sPKeyListName) {
        ArrayList<StateBranchCodeModel> mStateBranchArray = null;
        SharedPreferences preferences = context.getSharedPreferences(EncryptionUtils.encrypt(SP_FOLDER_NAME), Context.MODE_PRIVATE);
        //noinspection unchecked
        try {
            // When the key is absent, the default is an encrypted, serialized empty list, so the
            // result is an empty list rather than null. Null comes back only if decryption,
            // deserialization or the cast to ArrayList throws.
            mStateBranchArray = (ArrayList<StateBranchCodeModel>) ObjectSerializer.deserialize(EncryptionUtils.decrypt(preferences.getString(EncryptionUtils.encrypt(sPKeyListName),
                    EncryptionUtils.encrypt(ObjectSerializer.serialize(new ArrayList<StateBranchCodeModel>())))));
        } catch (Exception e) {
            IPinApplication.fabricLog(e);
        }
        return mStateBranchArray;
    }


    public static ArrayList<ImageRowModel> getSharedPreferenceDrawerListClaimDoc(Context context, String sPKeyListName) {
        ArrayList<ImageRowModel> mClmDocArray = null;
        SharedPreferences preferences = context.getSharedPreferences(EncryptionUtils.encrypt(SP_FOLDER_NAME_CLMDOC), Context.MODE_PRIVATE);
        //noinspection unchecked
        try {
            // Same default and fallback behaviour as the state-branch getter, but it reads the
            // claim-document preference file.
            mClmDocArray = (ArrayList<ImageRowModel>) ObjectSerializer.deserialize(EncryptionUtils.decrypt(preferences.getString(EncryptionUtils.encrypt(sPKeyListName),
                    EncryptionUtils.encrypt(ObjectSerializer.serialize(new ArrayList<ImageRowModel>())))));
        } catch (Exception e) {
            IPinApplication.fabricLog(e);
        }
        return mClmDocArray;
    }

    public static void setSharedPrefDrawerList(Context context, String sPKeyListName, ArrayList<StateBranchCodeModel> mStateBranchArray) {
        SharedPreferences.Editor preferencesEditor = context.getSharedPreferences(EncryptionUtils.encrypt(SP_FOLDER_NAME), Context.MODE_PRIVATE).edit();

        String serializedArray;
        try {
            serializedArray = ObjectSerializer.serialize(mStateBranchArray);
            preferencesEditor.putString(EncryptionUtils.encrypt(sPKeyListName), EncryptionUtils.encrypt(serializedArray));
            // commit writes synchronously on the calling thread, and its boolean result is not
            // checked.
            preferencesEditor.commit();
        } catch (Exception e) {
            IPinApplication.fabricLog(e);
        }
    }

    public static void setSharedPrefDrawerListClaimDoc(Context context, String sPKeyListName, ArrayList<ImageRowModel> mClmDocArray) {
        SharedPreferences.Editor preferencesEditor = context.getSharedPreferences(EncryptionUtils.encrypt(SP_FOLDER_NAME_CLMDOC), Context.MODE_PRIVATE).edit();

        String serializedArray;
        try {
            serializedArray = ObjectSerializer.serialize(mClmDocArray);
            preferencesEditor.putString(EncryptionUtils.encrypt(sPKeyListName), EncryptionUtils.encrypt(serializedArray));
            // apply updates the in-memory preferences at once and writes to disk asynchronously,
            // unlike the commit used by the state-branch setter.
            preferencesEditor.apply();
        } catch (Exception e) {
            IPinApplication.fabricLog(e);
        }
    }

}

/*
 * Writes a UserModel with fifteen fields set to distinct values into a Parcel and reads it back.
 * Each getter must return its own value. If the write order and read order differ, or one of these
 * fields is left out on either side, the check fails.
 */
package com.caltelix.beschoolw;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserModelTest {

    @Test
    public void everyFieldComesBackFromParcel() {
        UserModel user = new UserModel();
        user.setUSER_ID("id");
        user.setCLIENT_ID("client");
        user.setDEP_ID("dep");
        user.setUSER_NAME("amina");
        user.setTARGET("target");
        user.setUSER_MAIL("amina@school.example");
        user.setNAME("Amina Haddad");
        user.setTITLE("title");
        user.setUSER_IMAGE("image");
        user.setUSER_GENDER("gender");
        user.setUSER_TYPE("student");
        user.setUSER_TYPE_NAME("Student");
        user.setNATIONALITY("nationality");
        user.setAGE("15");
        user.setPHONE("phone");
        Parcel parcel = Parcel.obtain();
        user.writeToParcel(parcel, 0);
        // Rewinds the parcel so createFromParcel reads what writeToParcel just wrote. Without
        // this, reading would start after the written data.
        parcel.setDataPosition(0);

        // CREATOR is the static factory that the Parcelable contract requires, and the test
        // unpacks through it just as the platform does.
        UserModel back = UserModel.CREATOR.createFromParcel(parcel);
        assertEquals("id", back.getUSER_ID());
        assertEquals("client", back.getCLIENT_ID());
        assertEquals("dep", back.getDEP_ID());
        assertEquals("amina", back.getUSER_NAME());
        assertEquals("target", back.getTARGET());
        assertEquals("amina@school.example", back.getUSER_MAIL());
        assertEquals("Amina Haddad", back.getNAME());
        assertEquals("title", back.getTITLE());
        assertEquals("image", back.getUSER_IMAGE());
        assertEquals("gender", back.getUSER_GENDER());
        assertEquals("student", back.getUSER_TYPE());
        assertEquals("Student", back.getUSER_TYPE_NAME());
        assertEquals("nationality", back.getNATIONALITY());
        assertEquals("15", back.getAGE());
        assertEquals("phone", back.getPHONE());
    }
}

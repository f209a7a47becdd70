/*
 * Holds the photo steps of a vehicle pre-inspection and starts the capture screen with the steps
 * that match a numeric vehicle type code. Each step is a picture, a short title and an HTML
 * instruction, passed with its target list to StringHelper2.addCommercialCollection. A caller
 * builds the object with a Context, calls initTypes to fill the private-car and two-wheeler lists,
 * then calls handle with the code. handle maps code 21 to the two-wheeler steps and 22 to the
 * private-car steps, and sends that list to TwoWheelerImagesActivity. The static helpers let other
 * code add the policy-copy and selfie steps to a list of its own.
 */
package com.evlenex.preinsp.capture_images;

import app.util.text.StringHelper2;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.evlenex.preinsp.activities.TwoWheelerImagesActivity;
import com.evlenex.preinsp.generic.Constants;
import com.evlenex.preinsp.home.R;
import com.evlenex.preinsp.pin_generation.CommercialCollection;

import java.util.ArrayList;

public class GoPrivateCarOrTwoWheelerVehicle {
    /**
     * Used to show the unknown-type toast and to build and start the capture intent, so it must
     * stay valid for as long as handle may be called.
     */
    private Context mContext;
    /**
     * Starts empty and is filled only by initTypes. If handle runs before initTypes, code 22 still
     * starts the activity, but with an empty list.
     */
    private ArrayList<CommercialCollection> PRIVATE_CAR = new ArrayList<>();
    /**
     * Two-wheeler counterpart of PRIVATE_CAR, with the same lifecycle: empty until initTypes and
     * never cleared, so a second initTypes call passes every step to it again.
     */
    private ArrayList<CommercialCollection> TWO_WHEELER = new ArrayList<>();


    /**
     * Only stores the context. No list is filled here, so initTypes has to be called before
     * handle.
     */
    public GoPrivateCarOrTwoWheelerVehicle(Context context) {
        mContext = context;
    }


    /**
     * Instruction texts are HTML fragments with a bold Note prefix, not plain text. Each one is
     * paired with the TITLE_ constant of the same suffix when a step is added.
     */
    public static final String INSTRUCTION_SELFIE = "<html><body><b> Note:</b> Kindly enable selfie mode in your mobile camera and click the selfie image covering you along with  the front side registration number of vehicle.</body></html>";
    public static final String INSTRUCTION_RCBOOK = "<html><body><b> Note:</b> Take a picture of your vehicle's registration book/ certificate vehicle details as shown in the picture. Ensure that the text in the image is clear.</body></html>";
    public static final String INSTRUCTION_POLICY_COPY = "<html><body><b> Note:</b> Click an image of your vehicle's previous insurance policy copy / certificate with vehicle details. Let the camera focus on text to get a clear image before tapping.</body></html>";
    public static final String INSTRUCTION_FRONT_SIDE = "<html><body><b> Note:</b> Bring your phone camera in front of the Vehicle as depicted. Click the button to enable camera. Wait till image is clear then tap on screen to capture.</body></html>";
    public static final String INSTRUCTION_RIGHT_SIDE = "<html><body><b> Note:</b> Move slightly towards your right-hand side. Capture the cross-section image of the front-right side of your vehicle. Ensure that you include the entire Front Right Side of the Vehicle in the image.</body></html>";
    public static final String INSTRUCTION_LEFT_SIDE = "<html><body><b> Note:</b> Close the bonnet and capture the cross-section image of the front-left portion of your vehicle as shown in the picture. Ensure that you include the Front Left Side of the Vehicle in the image.</body></html>";
    public static final String INSTRUCTION_BACK_SIDE = "<html><body><b> Note:</b> Bring your phone camera in back of the Vehicle as depicted. Click the button to enable camera. Wait till image is clear then tap on screen to capture.</body></html>";
    public static final String INSTRUCTION_BACK_RIGHT_SIDE = "<html><body><b> Note:</b> Go to the back side of your Vehicle and capture cross-section image of the rear-right portion of the vehicle as shown in the picture. Ensure that you include the entire Rear Right Side of the Vehicle in the image.</body></html>";
    public static final String INSTRUCTION_BACK_LEFT_SIDE = "<html><body><b> Note:</b> Move to your right-hand side and capture cross-section image of the rear-left portion of the vehicle as shown in the picture. Ensure that you include the entire Rear Left Side of the Vehicle in the image.</body></html>";
    public static final String INSTRUCTION_CAR_LEFT_SIDE = "<html><body><b> Note:</b> Move slightly towards your right-hand side. Capture the image of the left view of your vehicle. Ensure that you include the entire left Side of the Vehicle in the Image.</body></html>";
    public static final String INSTRUCTION_CAR_RIGHT_SIDE = "<html><body><b> Note:</b> Move slightly towards your right-hand side. Capture the image of the right view of your vehicle. Ensure that you include the entire right Side of the Vehicle in the Image.</body></html>";
    public static final String INSTRUCTION_CAR_BACK_SIDE = "<html><body><b> Note:</b> Bring your phone camera in back of the Vehicle as depicted. Click the button to enable camera. Wait till the image is clear then tap on screen to capture.</body></html>";
    public static final String INSTRUCTION_ODOMETER = "<html><body><b> Note:</b> Open the door on the driver's side, and turn on the vehicle ignition key(With Vehicle start) to switch on the odometer lights. Capture the image of the odometer with the kilometer reading clearly visible as shown in the picture.</body></html>";
    public static final String INSTRUCTION_ENGINE_OF_VEHICLE = "<html><body><b>Note:</b> Switch off ignition key and Pull the knob to open bonnet. Come out of the Vehicle and Open the bonnet of the vehicle. Click a picture of the engine section as shown in the picture.</body></html>";
    public static final String INSTRUCTION_ENGINE_OF_VEHICLE_COMM = "<html><body><b>Note:</b> Open the bonnet of the vehicle. Click a picture of the engine section";
    public static final String INSTRUCTION_CHASSIS = "<html><body><b> Note:</b> Move closer to the Vehicle engine to take an image of the chassis number as shown in the picture. If the number is not clearly visible, use an additional light.</body></html>";
    public static final String INSTRUCTION_UNDER_CARRIER = "<html><body><b> Note:</b> Switch on camera flash now and please bring your phone camera below front bumper and centre side of vehicle as depicted. Click photographs covering lower portion of Engine.</body></html>";


    /**
     * Step titles shown with each picture. The car lists use TITLE_CAR_LEFT_SIDE and
     * TITLE_CAR_RIGHT_SIDE for the plain side views, and TITLE_LEFT_SIDE and TITLE_RIGHT_SIDE for
     * the front corners.
     */
    public static final String TITLE_RCBOOK = "RC Card /RC Book";
    public static final String TITLE_SELFIE = "Selfie with vehicle";
    public static final String TITLE_POLICY_COPY = "Policy Copy";
    public static final String TITLE_FRONT_SIDE = "Front Side Of Vehicle";
    public static final String TITLE_RIGHT_SIDE = "Front Right Side Of Vehicle";
    public static final String TITLE_LEFT_SIDE = "Front Left Side Of Vehicle";
    public static final String TITLE_BACK_SIDE = "Back Side Of Vehicle";
    public static final String TITLE_BACK_RIGHT_SIDE = "Rear Right Side Of Vehicle";
    public static final String TITLE_BACK_LEFT_SIDE = "Rear Left Side Of Vehicle";
    public static final String TITLE_CAR_LEFT_SIDE = "Left View Of The Vehicle";
    public static final String TITLE_CAR_RIGHT_SIDE = "Right View Of The Vehicle";
    public static final String TITLE_CAR_BACK_SIDE = "Back Side Of Vehicle";
    public static final String TITLE_ODOMETER = "Odometer Of Vehicle";
    public static final String TITLE_ENGINE_OF_VEHICLE = "Engine Of Vehicle";
    public static final String TITLE_CHASSIS = "Chassis Of Vehicle";
    public static final String TITLE_UNDER_CARRIER = "Under Carriage Side of Vehicle";


    /**
     * Two-wheeler variants of the instructions and titles. Only initTwoWheeler uses them, and it
     * pairs each TW_INSTRUCTION_ with the TW_TITLE_ of the same suffix.
     */
    public static final String TW_INSTRUCTION_FRONT_SIDE = "<html><body><b> Note:</b> Stand in front of the two wheeler as shown in the picture. Click on the camera icon on your mobile phone. Wait till the image is clear and then tap on the screen to capture.</body></html>";
    public static final String TW_INSTRUCTION_RIGHT_SIDE = "<html><body><b> Note:</b> Move slightly towards your right-hand side. Capture the image of the right side of your vehicle. Ensure that you include the entire Right Side of the vehicle in the image.</body></html>";
    public static final String TW_INSTRUCTION_BACK_SIDE = "<html><body><b> Note:</b> Go to the back side of your vehicle and capture the rear-side portion of the vehicle as shown in the picture. Ensure that you include the entire Rear Side of the vehicle in the image.</body></html>";
    public static final String TW_INSTRUCTION_LEFT_SIDE = "<html><body><b> Note:</b> Move to your right-hand side and capture left portion of the vehicle as shown in the picture. Ensure that you include the entire Left Side of the vehicle in the image.</body></html>";
    public static final String TW_INSTRUCTION_CHASSIS_SIDE = "<html><body><b> Note:</b> Move closer to the vehicle chassis number to take an image of the chassis number as shown in the picture. If the number is not clearly visible, use an additional light.</body></html>";
    public static final String TW_INSTRUCTION_ODOMETER = "<html><body><b> Note:</b> Capture the image of the odometer with the kilometer reading clearly visible as shown in the picture. In case you have a digital odometer, please turn the key to switch on odometer lights (with Vehicle start)</body></html>";

    public static final String TW_TITLE_FRONT_SIDE = "Two Wheeler Front";
    public static final String TW_TITLE_RIGHT_SIDE = "Two wheeler Right Side";
    public static final String TW_TITLE_BACK_SIDE = "Two wheeler Rear Side";
    public static final String TW_TITLE_LEFT_SIDE = "Two wheeler Left Side";
    public static final String TW_TITLE_CHASSIS_SIDE = "Two wheeler Chassis No.";
    public static final String TW_TITLE_ODOMETER = "Two wheeler Odometer";


    /**
     * Appends a step that was built elsewhere straight onto the given list, without going through
     * StringHelper2. The list is changed in place and nothing is returned.
     */
    public static void addIntoCommList(ArrayList<CommercialCollection> list, CommercialCollection collection) {
        list.add(collection);
    }


    // PRE-INSPECTION IMAGES
    public static void addPolicyCopyIntoCommList(ArrayList<CommercialCollection> list) {
        // Works on whatever list the caller passes, not on the instance lists, so it can run
        // without an instance. It can also run before or after initTypes, which decides where the
        // policy-copy step falls in the order.
        StringHelper2.addCommercialCollection
                (
                        R.mipmap.policycopy,
                        TITLE_POLICY_COPY,
                        INSTRUCTION_POLICY_COPY,
                        list
                );
    }

    /**
     * Same pattern as the policy-copy helper, using the selfie picture, title and instruction. The
     * caller's list receives the step and neither instance list is touched.
     */
    public static void addSelfieIntoCommList(ArrayList<CommercialCollection> list) {
        StringHelper2.addCommercialCollection
                (
                        R.mipmap.selfie,
                        TITLE_SELFIE,
                        INSTRUCTION_SELFIE,
                        list
                );


    }

    /**
     * Returns this so that construction, filling and dispatch can be chained, for example new
     * GoPrivateCarOrTwoWheelerVehicle(ctx).initTypes().handle("22"). The two lists are filled
     * independently, so their relative order does not matter.
     */
    public GoPrivateCarOrTwoWheelerVehicle initTypes() {
        initPrivateCar();
        initTwoWheeler();
        return this;
    }

    /**
     * Passes thirteen car steps to PRIVATE_CAR in the order the user is meant to shoot them, and
     * the call order here is that order. The front-left corner comes eleventh, after the chassis
     * step and before the undercarriage step, so a new step has to be inserted at the position
     * where it should appear.
     */
    private void initPrivateCar() {
        StringHelper2.addCommercialCollection
                (
                        R.mipmap.car_front,
                        TITLE_FRONT_SIDE,
                        INSTRUCTION_FRONT_SIDE,
                        PRIVATE_CAR
                );
        StringHelper2.addCommercialCollection
                (
                        R.mipmap.frontrightcar,
                        TITLE_RIGHT_SIDE,
                        INSTRUCTION_RIGHT_SIDE,
                        PRIVATE_CAR
                );
        StringHelper2.addCommercialCollection
                (
                        R.mipmap.car_left,
                        TITLE_CAR_LEFT_SIDE,
                        INSTRUCTION_CAR_LEFT_SIDE,
                        PRIVATE_CAR
                );
        // The rear corners reuse the generic BACK_ title and instruction constants. The plain back
        // view uses TITLE_BACK_SIDE, not TITLE_CAR_BACK_SIDE.
        StringHelper2.addCommercialCollection
                (
                        R.mipmap.rearrightcar,
                        TITLE_BACK_RIGHT_SIDE,
                        INSTRUCTION_BACK_RIGHT_SIDE,
                        PRIVATE_CAR
                );
        StringHelper2.addCommercialCollection
                (
                        R.mipmap.car_back,
                        TITLE_BACK_SIDE,
                        INSTRUCTION_BACK_SIDE,
                        PRIVATE_CAR
                );
        StringHelper2.addCommercialCollection
                (
                        R.mipmap.rearleftcar,
                        TITLE_BACK_LEFT_SIDE,
                        INSTRUCTION_BACK_LEFT_SIDE,
                        PRIVATE_CAR
                );
        StringHelper2.addCommercialCollection
                (
                        R.mipmap.car_right,
                        TITLE_CAR_RIGHT_SIDE,
                        INSTRUCTION_CAR_RIGHT_SIDE,
                        PRIVATE_CAR
                );
        StringHelper2.addCommercialCollection
                (
                        R.mipmap.odometercar,
                        TITLE_ODOMETER,
                        INSTRUCTION_ODOMETER,
                        PRIVATE_CAR
                );
        StringHelper2.addCommercialCollection
                (
                        R.mipmap.enginecar,
                        TITLE_ENGINE_OF_VEHICLE,
                        INSTRUCTION_ENGINE_OF_VEHICLE,
                        PRIVATE_CAR
                );
        StringHelper2.addCommercialCollection
                (
                        R.mipmap.chasiscar,
                        TITLE_CHASSIS,
                        INSTRUCTION_CHASSIS,
                        PRIVATE_CAR
                );
        StringHelper2.addCommercialCollection
                (
                        R.mipmap.frontleftcar,
                        TITLE_LEFT_SIDE,
                        INSTRUCTION_LEFT_SIDE,
                        PRIVATE_CAR
                );
        StringHelper2.addCommercialCollection
                (
                        R.mipmap.under_carriage,
                        TITLE_UNDER_CARRIER,
                        INSTRUCTION_UNDER_CARRIER,
                        PRIVATE_CAR
                );
        // The RC book step comes last in the car list, and the two-wheeler list ends with the same
        // picture, title and instruction.
        StringHelper2.addCommercialCollection
                (
                        R.mipmap.rcbook,
                        TITLE_RCBOOK,
                        INSTRUCTION_RCBOOK,
                        PRIVATE_CAR
                );
    }

    /**
     * Passes seven steps to TWO_WHEELER: front, right, rear, left, chassis number, odometer, then
     * the RC book. Only the last step reuses car constants.
     */
    private void initTwoWheeler() {
        StringHelper2.addCommercialCollection
                (
                        R.mipmap.fronttwowheeeler,
                        TW_TITLE_FRONT_SIDE,
                        TW_INSTRUCTION_FRONT_SIDE,
                        TWO_WHEELER
                );
        StringHelper2.addCommercialCollection
                (
                        R.mipmap.righttwowheeler,
                        TW_TITLE_RIGHT_SIDE,
                        TW_INSTRUCTION_RIGHT_SIDE,
                        TWO_WHEELER
                );
        StringHelper2.addCommercialCollection
                (
                        R.mipmap.backtwowheeler,
                        TW_TITLE_BACK_SIDE,
                        TW_INSTRUCTION_BACK_SIDE,
                        TWO_WHEELER
                );
        StringHelper2.addCommercialCollection
                (
                        R.mipmap.lefttwowheeler,
                        TW_TITLE_LEFT_SIDE,
                        TW_INSTRUCTION_LEFT_SIDE,
                        TWO_WHEELER
                );
        StringHelper2.addCommercialCollection
                (
                        R.mipmap.chassisstwowheeler,
                        TW_TITLE_CHASSIS_SIDE,
                        TW_INSTRUCTION_CHASSIS_SIDE,
                        TWO_WHEELER
                );
        StringHelper2.addCommercialCollection
                (
                        R.mipmap.odometertwo,
                        TW_TITLE_ODOMETER,
                        TW_INSTRUCTION_ODOMETER,
                        TWO_WHEELER
                );
        // Shares TITLE_RCBOOK and INSTRUCTION_RCBOOK with the car list, so editing those constants
        // changes the text for both vehicle types.
        StringHelper2.addCommercialCollection
                (
                        R.mipmap.rcbook,
                        TITLE_RCBOOK,
                        INSTRUCTION_RCBOOK,
                        TWO_WHEELER
                );
    }

    /**
     * Turns the type code into one of the two instance lists and returns that list itself, not a
     * copy. For any code it does not recognise, it shows a toast and returns null.
     */
    private ArrayList<CommercialCollection> getArrayFromTypeCode(String code) {
        // Keeps a failed parse apart from a parsed number. Since typeCode starts at 0, a string
        // like "abc" would otherwise look like code 0.
        boolean parsed = true;
        int typeCode = 0;
        try {
            // Integer.parseInt throws NumberFormatException for null, empty, signless garbage or
            // padded input, so " 21" fails here even though "21" succeeds.
            typeCode = Integer.parseInt(code);
        } catch (Exception e) {
            parsed = false;
        }
        ArrayList<CommercialCollection> array = null;
        if (parsed) {
            // Example: "21" parses to 21 and selects TWO_WHEELER, and "22" selects PRIVATE_CAR.
            // "23" parses but matches no case, so array stays null.
            switch (typeCode) {
                case 21:
                    array = TWO_WHEELER;
                    break;
                case 22:
                    array = PRIVATE_CAR;
                    break;
            }
        }


        // A parse failure and an unmatched number both reach this point with array null and get
        // the same message.
        if (array == null)
            Toast.makeText(mContext, "Commercial Vehicle Type not found", Toast.LENGTH_SHORT).show();

        // Callers must check for null. handle does, and returns without starting anything.
        return array;
    }

    /**
     * Looks up the steps for the code, attaches them to an intent for TwoWheelerImagesActivity,
     * and starts it from mContext. The same activity is used for both car and two-wheeler codes.
     */
    public void handle(String typeCode) {
        // Built before the lookup, and dropped unused when the lookup returns null.
        Intent intent = new Intent(mContext, TwoWheelerImagesActivity.class);
        // When the code is not recognised, the activity is not started. The toast shown by
        // getArrayFromTypeCode is the only sign of the failure.
        ArrayList<CommercialCollection> values = getArrayFromTypeCode(typeCode);
        if (values == null) return;
        // putParcelableArrayListExtra requires each CommercialCollection to be Parcelable. The
        // activity has to read the list back under the same Constants.EXTRA_IMA_ARR key.
        intent.putParcelableArrayListExtra(Constants.EXTRA_IMA_ARR, values);
        // The activity gets the list in the state it had at this call, so it includes any steps
        // added earlier through the static helpers or repeated initTypes calls.
        mContext.startActivity(intent);
    }


}

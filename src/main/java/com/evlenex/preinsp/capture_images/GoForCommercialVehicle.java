/*
 * Builds eight ordered lists of photo-capture steps, each step pairing an R.mipmap drawable id
 * with a title and an HTML instruction, and opens CommercialVehicleImagesActivity with the list
 * that matches a numeric vehicle type code. A caller constructs it with a Context, calls initTypes
 * to fill every list through the private init methods, then calls handle with the code. handle
 * asks getArrayFromTypeCode for a list; that method parses the code, switches over fixed numbers,
 * and shows a toast and returns null when nothing matches. The public static strings and the three
 * static add helpers let other code build entries without an instance.
 */
package com.evlenex.preinsp.capture_images;

import app.util.text.StringHelper2;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.evlenex.preinsp.activities.CommercialVehicleImagesActivity;
import com.evlenex.preinsp.home.R;
import com.evlenex.preinsp.pin_generation.CommercialCollection;

import java.util.ArrayList;

/**
 * Holds no static mutable state, so each instance owns separate lists and two instances do not
 * share entries.
 */
public class GoForCommercialVehicle {

    /**
     * Each of these eight lists starts empty and is filled by its own init method during
     * initTypes. Several type codes can resolve to one list; for example, codes 28 and 30 both
     * return THREE_WHEELER.
     */
    private ArrayList<CommercialCollection> THREE_WHEELER = new ArrayList<>();
    private ArrayList<CommercialCollection> TRACTOR_WHEELER = new ArrayList<>();
    private ArrayList<CommercialCollection> CONTAINER_WHEELER = new ArrayList<>();
    private ArrayList<CommercialCollection> TEMPO_WHEELER = new ArrayList<>();
    private ArrayList<CommercialCollection> BUS_WHEELER = new ArrayList<>();
    private ArrayList<CommercialCollection> E_RICKSHAW_WHEELER = new ArrayList<>();
    /**
     * PRIVATE_CAR and TWO_WHEELER are each reached by a single code, 27 and 31 respectively, while
     * the other six lists serve between one and seven codes.
     */
    private ArrayList<CommercialCollection> PRIVATE_CAR = new ArrayList<>();
    private ArrayList<CommercialCollection> TWO_WHEELER = new ArrayList<>();

    /**
     * Used as the Intent source in handle, to start the activity, and to show the not-found toast,
     * and it is kept for the life of the object.
     */
    private Context mContext;

    /**
     * Only stores the context, so every list is still empty here. If handle runs before initTypes,
     * a recognised code yields an empty, non-null list, and the activity starts with no steps
     * instead of returning early.
     */
    public GoForCommercialVehicle(Context context) {
        mContext = context;
    }

    /**
     * The order of these calls does not affect the result, because each init method writes only to
     * its own list. Returning this allows new GoForCommercialVehicle(ctx).initTypes().handle(code)
     * in one expression. Nothing clears the lists first, so a second call runs every init method
     * again on lists that already hold entries.
     */
    public GoForCommercialVehicle initTypes() {
        initPrivateCar();
        initTwoWheeler();
        initThreeWheeler();
        initTractor();
        initContainer();
        initBus();
        initERickshaw();
        initTempo();
        return this;
    }

    /**
     * The receiving activity has to read the list under the same key, EXTRA_IMA_ARR, that is used
     * below. The lookup may create and show a Toast, so this should run on a thread with a Looper,
     * such as the main thread.
     */
    public void handle(String typeCode) {
        Intent intent = new Intent(mContext, CommercialVehicleImagesActivity.class);
        // The extra carries the instance field list itself, so later changes to that field list
        // show up in any later handle call. For an unrecognised code the activity is not started.
        ArrayList<CommercialCollection> values = getArrayFromTypeCode(typeCode);
        if (values == null) return;
        // putParcelableArrayListExtra accepts only an ArrayList of a Parcelable type, so
        // CommercialCollection must stay Parcelable for this call to compile.
        intent.putParcelableArrayListExtra("EXTRA_IMA_ARR", values);
        // Launches only when the lookup found a list.
        mContext.startActivity(intent);
    }

    /**
     * Titles and instructions are declared as pairs, two per statement, and each instruction
     * string carries HTML tags as part of its text. TITLE_FRONT_SIDE and INSTRUCTION_FRONT_SIDE
     * appear in seven of the eight init methods, so editing them changes every list except
     * TWO_WHEELER.
     */
    public static final String TITLE_FRONT_SIDE = "Front Side Of Vehicle",INSTRUCTION_FRONT_SIDE = "<html><body><b> Note:</b> Bring your phone camera in front of the Vehicle as depicted. Click the button to enable camera. Wait till image is clear then tap on screen to capture.</body></html>";
    public static final String TITLE_RIGHT_SIDE = "Front Right Side Of Vehicle",INSTRUCTION_RIGHT_SIDE = "<html><body><b> Note:</b> Move slightly towards your right-hand side. Capture the cross-section image of the front-right side of your vehicle. Ensure that you include the entire Front Right Side of the Vehicle in the image.</body></html>";
    public static final String TITLE_BACK_RIGHT_SIDE = "Rear Right Side Of Vehicle",INSTRUCTION_BACK_RIGHT_SIDE = "<html><body><b> Note:</b> Go to the back side of your Vehicle and capture cross-section image of the rear-right portion of the vehicle as shown in the picture. Ensure that you include the entire Rear Right Side of the Vehicle in the image.</body></html>";
    public static final String TITLE_BACK_SIDE = "Back Side Of Vehicle",INSTRUCTION_BACK_SIDE = "<html><body><b> Note:</b> Bring your phone camera in back of the Vehicle as depicted. Click the button to enable camera. Wait till image is clear then tap on screen to capture.</body></html>";
    public static final String TITLE_BACK_LEFT_SIDE = "Rear Left Side Of Vehicle",INSTRUCTION_BACK_LEFT_SIDE = "<html><body><b> Note:</b> Move to your right-hand side and capture cross-section image of the rear-left portion of the vehicle as shown in the picture. Ensure that you include the entire Rear Left Side of the Vehicle in the image.</body></html>";
    /**
     * The odometer pair is shared by the same seven init methods; initTwoWheeler uses
     * TW_TITLE_ODOMETER and TW_INSTRUCTION_ODOMETER instead.
     */
    public static final String TITLE_ODOMETER = "Odometer Of Vehicle",INSTRUCTION_ODOMETER = "<html><body><b> Note:</b> Open the door on the driver's side, and turn on the vehicle ignition key(with Vehicle start) to switch on the odometer lights. Capture the image of the odometer with the kilometer reading clearly visible as shown in the picture.</body></html>";
    /**
     * Every init method that adds an engine step pairs TITLE_ENGINE_OF_VEHICLE with
     * INSTRUCTION_ENGINE_OF_VEHICLE_COMM, which is seven methods in all.
     */
    public static final String TITLE_ENGINE_OF_VEHICLE= "Engine Of Vehicle",INSTRUCTION_ENGINE_OF_VEHICLE_COMM = "<html><body><b>Note:</b> Open the bonnet of the vehicle. Click a picture of the engine section";
    public static final String TITLE_CHASSIS = "Chassis Of Vehicle",INSTRUCTION_CHASSIS = "<html><body><b> Note:</b> Move closer to the Vehicle engine to take an image of the chassis number as shown in the picture. If the number is not clearly visible, use an additional light.</body></html>";
    public static final String TITLE_LEFT_SIDE = "Front Left Side Of Vehicle",INSTRUCTION_LEFT_SIDE = "<html><body><b> Note:</b> Close the bonnet and capture the cross-section image of the front-left portion of your vehicle as shown in the picture. Ensure that you include the Front Left Side of the Vehicle in the image.</body></html>";
    public static final String TITLE_UNDER_CARRIER = "Under Carriage Side of Vehicle",INSTRUCTION_UNDER_CARRIER = "<html><body><b> Note:</b> Switch on camera flash now and please bring your phone camera below front bumper and centre side of vehicle as depicted. Click photographs covering lower portion of Engine.</body></html>";
    /**
     * The RC book pair is the last call in all eight init methods, so every list ends with the
     * registration document step.
     */
    public static final String TITLE_RCBOOK = "RC Card /RC Book",INSTRUCTION_RCBOOK = "<html><body><b> Note:</b> Take a picture of your vehicle's registration book/ certificate vehicle details as shown in the picture. Ensure that the text in the image is clear.</body></html>";

    /**
     * In this class only initPrivateCar reads the CAR_ constants. TITLE_CAR_BACK_SIDE has the same
     * text as TITLE_BACK_SIDE, so the two can be told apart only by name.
     */
    public static final String TITLE_CAR_RIGHT_SIDE = "Right View Of The Vehicle",INSTRUCTION_CAR_RIGHT_SIDE = "<html><body><b> Note:</b> Move slightly towards your right-hand side. Capture the image of the right view of your vehicle. Ensure that you include the entire right Side of the Vehicle in the Image.</body></html>";
    public static final String TITLE_CAR_LEFT_SIDE = "Left View Of The Vehicle",INSTRUCTION_CAR_LEFT_SIDE = "<html><body><b> Note:</b> Move slightly towards your right-hand side. Capture the image of the left view of your vehicle. Ensure that you include the entire left Side of the Vehicle in the Image.</body></html>";
    public static final String TITLE_CAR_BACK_SIDE = "Back Side Of Vehicle",INSTRUCTION_CAR_BACK_SIDE = "<html><body><b> Note:</b> Bring your phone camera in back of the Vehicle as depicted. Click the button to enable camera. Wait till the image is clear then tap on screen to capture.</body></html>";
    /**
     * The same title and instruction text is written out again as literals in
     * addPolicyCopyIntoCommList and addSelfieIntoCommList. Editing these constants alone therefore
     * does not change what those two helpers add.
     */
    public static final String TITLE_POLICY_COPY = "Policy Copy",INSTRUCTION_POLICY_COPY = "<html><body><b> Note:</b> Click an image of your vehicle's previous insurance policy copy / certificate with vehicle details. Let the camera focus on text to get a clear image before tapping.</body></html>";
    public static final String TITLE_SELFIE = "Selfie with vehicle",INSTRUCTION_SELFIE = "<html><body><b> Note:</b> Kindly enable selfie mode in your mobile camera and click the selfie image covering you along with  the front side registration number of vehicle.</body></html>";
    public static final String INSTRUCTION_ENGINE_OF_VEHICLE = "<html><body><b>Note:</b> Switch off ignition key and Pull the knob to open bonnet. Come out of the Vehicle and Open the bonnet of the vehicle. Click a picture of the engine section as shown in the picture.</body></html>";


    /**
     * Static, so any code can append an entry it has already built to any list. ArrayList.add
     * keeps duplicates and accepts null as an element, while a null carArr throws
     * NullPointerException.
     */
    public static void addIntoCommList(ArrayList<CommercialCollection> carArr, CommercialCollection carCollection) {
        carArr.add(carCollection);
    }

    /**
     * Delegates to StringHelper2.addCommercialCollection with the policycopy drawable. The
     * arguments follow the order the init methods use: drawable id, title, instruction, then
     * target list.
     */
    public static void addPolicyCopyIntoCommList(ArrayList<CommercialCollection> carArr) {
        StringHelper2.addCommercialCollection(R.mipmap.policycopy, "Policy Copy", "<html><body><b> Note:</b> Click an image of your vehicle's previous insurance policy copy / certificate with vehicle details. Let the camera focus on text to get a clear image before tapping.</body></html>", carArr);
    }

    /**
     * Same delegation as the policy-copy helper, using the selfie drawable and its own title and
     * instruction text.
     */
    public static void addSelfieIntoCommList(ArrayList<CommercialCollection> carArr) {
        StringHelper2.addCommercialCollection(R.mipmap.selfie, "Selfie with vehicle", "<html><body><b> Note:</b> Kindly enable selfie mode in your mobile camera and click the selfie image covering you along with  the front side registration number of vehicle.</body></html>", carArr);
    }


    // Maps the numeric vehicle type code to the list of images to capture; null if unknown
    private ArrayList<CommercialCollection> getArrayFromTypeCode(String typeCode) {
        // Starts as null, so a code the switch does not list, or text that fails to parse, ends at
        // the toast and a null return.
        ArrayList<CommercialCollection> values = null;
        int tc = 0;
        // Records whether parsing succeeded. tc keeps its default 0 on failure, and although no
        // case lists 0, the flag keeps the switch from running on a value that was never parsed.
        boolean isConvertible = false;
        // Integer.parseInt accepts an optional sign and leading zeros, so "027" and "+27" both
        // give 27. It throws for surrounding spaces, decimals, null and values outside int range,
        // and catching Exception swallows every such failure, leaving isConvertible false.
        try {
            tc = Integer.parseInt(typeCode);
            isConvertible = true;
        } catch (Exception ignore) {

        }
        if (isConvertible) {
            // Twenty codes map onto the eight lists. For example, "35" parses to 35, falls through
            // the labels 32 to 37 and 14, and returns TRACTOR_WHEELER, while "12" matches no label
            // and leaves values null. Java rejects duplicate case constants, so moving a code to
            // another group means deleting it from its old one.
            switch (tc) {
                case 28:
                case 30:
                    values = THREE_WHEELER;
                    break;
                case 32:
                case 33:
                case 34:
                case 35:
                case 36:
                case 37:
                // 14 sits in the tractor group even though it is out of numeric order; label order
                // inside a fall-through group does not change the result.
                case 14:
                    values = TRACTOR_WHEELER;
                    break;
                case 23:
                case 24:
                    values = CONTAINER_WHEELER;
                    break;
                case 25:
                case 26:
                case 39:
                case 40:
                    values = TEMPO_WHEELER;
                    break;
                case 11:
                case 29:
                    values = BUS_WHEELER;
                    break;
                case 38:
                    values = E_RICKSHAW_WHEELER;
                    break;
                case 27:
                    // Code 27 selects the longest list, which gets thirteen entries from
                    // initPrivateCar.
                    values = PRIVATE_CAR;
                    break;
                case 31:
                    values = TWO_WHEELER;
                    break;
            }
        }
        // This only warns the user. The caller still receives null and starts nothing.
        if (values == null) Toast.makeText(mContext, "Commercial Vehicle Type not found", Toast.LENGTH_SHORT).show();
        // Null is the only failure signal this method gives, and handle checks it before touching
        // the Intent extra.
        return values;
    }

    /**
     * Makes seven calls in a fixed order on TWO_WHEELER. All but the last take their title and
     * instruction from the TW_ constants at the end of the class, and the last adds the same RC
     * book step every other type ends with.
     */
    private void initTwoWheeler() {

        // Each call passes a drawable id, a title, an instruction and the target list, in that
        // argument order, and the calls run top to bottom on the same list.
        StringHelper2.addCommercialCollection(
                R.mipmap.fronttwowheeeler, TW_TITLE_FRONT_SIDE,
                TW_INSTRUCTION_FRONT_SIDE,
                TWO_WHEELER);
        StringHelper2.addCommercialCollection(
                R.mipmap.righttwowheeler, TW_TITLE_RIGHT_SIDE,
                TW_INSTRUCTION_RIGHT_SIDE,
                TWO_WHEELER);

        StringHelper2.addCommercialCollection(
                R.mipmap.backtwowheeler, TW_TITLE_BACK_SIDE,
                TW_INSTRUCTION_BACK_SIDE,
                TWO_WHEELER);
        StringHelper2.addCommercialCollection(
                R.mipmap.lefttwowheeler, TW_TITLE_LEFT_SIDE,
                TW_INSTRUCTION_LEFT_SIDE,
                TWO_WHEELER);

        StringHelper2.addCommercialCollection(
                R.mipmap.chassisstwowheeler, TW_TITLE_CHASSIS_SIDE,
                TW_INSTRUCTION_CHASSIS_SIDE,
                TWO_WHEELER);
        // Uses the odometertwo drawable and TW_INSTRUCTION_ODOMETER rather than the shared
        // odometer pair the other seven types use.
        StringHelper2.addCommercialCollection(
                R.mipmap.odometertwo, TW_TITLE_ODOMETER,
                TW_INSTRUCTION_ODOMETER,
                TWO_WHEELER);

        StringHelper2.addCommercialCollection(
                R.mipmap.rcbook, TITLE_RCBOOK,
                INSTRUCTION_RCBOOK,
                TWO_WHEELER
        );
    }

    /**
     * Makes thirteen calls on PRIVATE_CAR and is the only builder that mixes the corner views with
     * the straight side views from the CAR_ constants. It serves code 27 only.
     */
    private void initPrivateCar() {
        StringHelper2.addCommercialCollection(
                R.mipmap.car_front,
                TITLE_FRONT_SIDE,
                INSTRUCTION_FRONT_SIDE,
                PRIVATE_CAR);
        StringHelper2.addCommercialCollection(
                R.mipmap.frontrightcar,
                TITLE_RIGHT_SIDE,
                INSTRUCTION_RIGHT_SIDE,
                PRIVATE_CAR);
        StringHelper2.addCommercialCollection(
                R.mipmap.car_left,
                TITLE_CAR_RIGHT_SIDE,
                INSTRUCTION_CAR_RIGHT_SIDE,
                PRIVATE_CAR);
        StringHelper2.addCommercialCollection(
                R.mipmap.rearrightcar,
                TITLE_BACK_RIGHT_SIDE,
                INSTRUCTION_BACK_RIGHT_SIDE,
                PRIVATE_CAR);
        StringHelper2.addCommercialCollection(
                R.mipmap.car_back,
                TITLE_CAR_BACK_SIDE,
                INSTRUCTION_BACK_SIDE,
                PRIVATE_CAR);
        StringHelper2.addCommercialCollection(
                R.mipmap.rearleftcar,
                TITLE_BACK_LEFT_SIDE,
                INSTRUCTION_BACK_LEFT_SIDE,
                PRIVATE_CAR);
        StringHelper2.addCommercialCollection(
                R.mipmap.car_right,
                TITLE_CAR_LEFT_SIDE,
                INSTRUCTION_CAR_LEFT_SIDE,
                PRIVATE_CAR);
        StringHelper2.addCommercialCollection(
                R.mipmap.odometercar,
                TITLE_ODOMETER,
                INSTRUCTION_ODOMETER,
                PRIVATE_CAR);
        // The engine, chassis and front-left calls stay in this order because their instruction
        // texts follow on: the engine step opens the bonnet, the chassis step works near the
        // engine, and the front-left step begins by closing the bonnet.
        StringHelper2.addCommercialCollection(
                R.mipmap.enginecar,
                TITLE_ENGINE_OF_VEHICLE,
                INSTRUCTION_ENGINE_OF_VEHICLE_COMM,
                PRIVATE_CAR);
        // The chasiscar drawable is reused for the chassis step by seven lists, all except
        // TWO_WHEELER.
        StringHelper2.addCommercialCollection(
                R.mipmap.chasiscar,
                TITLE_CHASSIS,
                INSTRUCTION_CHASSIS,
                PRIVATE_CAR);
        StringHelper2.addCommercialCollection(
                R.mipmap.frontleftcar,
                TITLE_LEFT_SIDE,
                INSTRUCTION_LEFT_SIDE,
                PRIVATE_CAR);
        // The under_carriage drawable and title are likewise shared by seven lists, with
        // TWO_WHEELER the only one without this step.
        StringHelper2.addCommercialCollection(
                R.mipmap.under_carriage,
                TITLE_UNDER_CARRIER,
                INSTRUCTION_UNDER_CARRIER,
                PRIVATE_CAR);
        StringHelper2.addCommercialCollection(
                R.mipmap.rcbook,
                TITLE_RCBOOK,
                INSTRUCTION_RCBOOK,
                PRIVATE_CAR);
    }

    /**
     * Makes nine calls on THREE_WHEELER, which serves codes 28 and 30. It has no rear-corner
     * steps, and its side steps use the front-right and front-left texts.
     */
    private void initThreeWheeler() {

        StringHelper2.addCommercialCollection(
                R.mipmap.rickshaw_front,
                TITLE_FRONT_SIDE,
                INSTRUCTION_FRONT_SIDE,
                THREE_WHEELER);
        StringHelper2.addCommercialCollection(
                R.mipmap.rickshaw_right,
                TITLE_RIGHT_SIDE,
                INSTRUCTION_RIGHT_SIDE,
                THREE_WHEELER);
        StringHelper2.addCommercialCollection(
                R.mipmap.rickshaw_back,
                TITLE_BACK_SIDE,
                INSTRUCTION_BACK_SIDE,
                THREE_WHEELER);
        StringHelper2.addCommercialCollection(
                R.mipmap.rickshaw_left,
                TITLE_LEFT_SIDE,
                INSTRUCTION_LEFT_SIDE,
                THREE_WHEELER);


        // The generic odometer drawable is shared by six lists; PRIVATE_CAR uses odometercar and
        // TWO_WHEELER uses odometertwo.
        StringHelper2.addCommercialCollection(
                R.mipmap.odometer,
                TITLE_ODOMETER,
                INSTRUCTION_ODOMETER,
                THREE_WHEELER);

        // click_here serves as the engine-step drawable in six lists; only PRIVATE_CAR uses
        // enginecar.
        StringHelper2.addCommercialCollection(
                R.mipmap.click_here,
                TITLE_ENGINE_OF_VEHICLE,
                INSTRUCTION_ENGINE_OF_VEHICLE_COMM,
                THREE_WHEELER);

        StringHelper2.addCommercialCollection(
                R.mipmap.chasiscar,
                TITLE_CHASSIS,
                INSTRUCTION_CHASSIS,
                THREE_WHEELER);
        StringHelper2.addCommercialCollection(
                R.mipmap.under_carriage,
                TITLE_UNDER_CARRIER,
                INSTRUCTION_UNDER_CARRIER,
                THREE_WHEELER);
        StringHelper2.addCommercialCollection(
                R.mipmap.rcbook,
                TITLE_RCBOOK, INSTRUCTION_RCBOOK,
                THREE_WHEELER
        );
    }

    /**
     * Makes eleven calls whose title sequence matches initContainer and initBus exactly, with only
     * the drawable ids differing. A step added to one of these three builders must be added to the
     * others by hand. It serves seven codes, the most of any list.
     */
    private void initTractor() {
        StringHelper2.addCommercialCollection(
                R.mipmap.tractor_front,
                TITLE_FRONT_SIDE, INSTRUCTION_FRONT_SIDE,
                TRACTOR_WHEELER
        );
        StringHelper2.addCommercialCollection(
                R.mipmap.tractor_right,
                TITLE_RIGHT_SIDE,
                INSTRUCTION_RIGHT_SIDE,
                TRACTOR_WHEELER
        );
        StringHelper2.addCommercialCollection(
                R.mipmap.tractor_back_right,
                TITLE_BACK_RIGHT_SIDE,
                INSTRUCTION_BACK_RIGHT_SIDE,
                TRACTOR_WHEELER
        );
        StringHelper2.addCommercialCollection(
                R.mipmap.tractor_back,
                TITLE_BACK_SIDE,
                INSTRUCTION_BACK_SIDE,
                TRACTOR_WHEELER
        );
        StringHelper2.addCommercialCollection(
                R.mipmap.tractor_back_left,
                TITLE_BACK_LEFT_SIDE,
                INSTRUCTION_BACK_LEFT_SIDE,
                TRACTOR_WHEELER
        );
        StringHelper2.addCommercialCollection(
                R.mipmap.odometer,
                TITLE_ODOMETER,
                INSTRUCTION_ODOMETER,
                TRACTOR_WHEELER
        );
        // As in initPrivateCar, engine, chassis and front-left follow each other so that the
        // bonnet is opened before the chassis step and closed at the front-left step.
        StringHelper2.addCommercialCollection(
                R.mipmap.click_here,
                TITLE_ENGINE_OF_VEHICLE,
                INSTRUCTION_ENGINE_OF_VEHICLE_COMM,
                TRACTOR_WHEELER
        );
        StringHelper2.addCommercialCollection(
                R.mipmap.chasiscar,
                TITLE_CHASSIS,
                INSTRUCTION_CHASSIS,
                TRACTOR_WHEELER
        );
        StringHelper2.addCommercialCollection(
                R.mipmap.tractor_lefy,
                TITLE_LEFT_SIDE,
                INSTRUCTION_LEFT_SIDE,
                TRACTOR_WHEELER
        );
        StringHelper2.addCommercialCollection(
                R.mipmap.under_carriage,
                TITLE_UNDER_CARRIER,
                INSTRUCTION_UNDER_CARRIER,
                TRACTOR_WHEELER
        );
        StringHelper2.addCommercialCollection(R.mipmap.rcbook,
                TITLE_RCBOOK,
                INSTRUCTION_RCBOOK,
                TRACTOR_WHEELER
        );
    }

    /**
     * Uses the same eleven-step title sequence as initTractor, but with truck drawables, and
     * serves codes 23 and 24.
     */
    private void initContainer() {
        StringHelper2.addCommercialCollection(
                R.mipmap.truck_front,
                TITLE_FRONT_SIDE,
                INSTRUCTION_FRONT_SIDE,
                CONTAINER_WHEELER
        );
        StringHelper2.addCommercialCollection(
                R.mipmap.truck_right,
                TITLE_RIGHT_SIDE,
                INSTRUCTION_RIGHT_SIDE,
                CONTAINER_WHEELER
        );
        StringHelper2.addCommercialCollection(
                R.mipmap.truck_back_right,
                TITLE_BACK_RIGHT_SIDE,
                INSTRUCTION_BACK_RIGHT_SIDE,
                CONTAINER_WHEELER
        );
        StringHelper2.addCommercialCollection(
                R.mipmap.truck_back,
                TITLE_BACK_SIDE,
                INSTRUCTION_BACK_SIDE,
                CONTAINER_WHEELER
        );
        StringHelper2.addCommercialCollection(
                R.mipmap.truck_back_left,
                TITLE_BACK_LEFT_SIDE,
                INSTRUCTION_BACK_LEFT_SIDE,
                CONTAINER_WHEELER
        );
        StringHelper2.addCommercialCollection(
                R.mipmap.odometer,
                TITLE_ODOMETER,
                INSTRUCTION_ODOMETER,
                CONTAINER_WHEELER
        );
        StringHelper2.addCommercialCollection(
                R.mipmap.click_here,
                TITLE_ENGINE_OF_VEHICLE,
                INSTRUCTION_ENGINE_OF_VEHICLE_COMM,
                CONTAINER_WHEELER
        );
        StringHelper2.addCommercialCollection(
                R.mipmap.chasiscar,
                TITLE_CHASSIS,
                INSTRUCTION_CHASSIS,
                CONTAINER_WHEELER
        );
        StringHelper2.addCommercialCollection(
                R.mipmap.truck_left,
                TITLE_LEFT_SIDE,
                INSTRUCTION_LEFT_SIDE,
                CONTAINER_WHEELER
        );
        StringHelper2.addCommercialCollection(
                R.mipmap.under_carriage,
                TITLE_UNDER_CARRIER,
                INSTRUCTION_UNDER_CARRIER,
                CONTAINER_WHEELER
        );
        StringHelper2.addCommercialCollection(
                R.mipmap.rcbook,
                TITLE_RCBOOK,
                INSTRUCTION_RCBOOK,
                CONTAINER_WHEELER
        );
    }

    /**
     * Uses the same eleven-step title sequence as initTractor, but with bus drawables, and serves
     * codes 11 and 29.
     */
    private void initBus() {
        StringHelper2.addCommercialCollection(
                R.mipmap.bus_front,
                TITLE_FRONT_SIDE,
                INSTRUCTION_FRONT_SIDE,
                BUS_WHEELER
        );
        StringHelper2.addCommercialCollection(
                R.mipmap.bus_right,
                TITLE_RIGHT_SIDE,
                INSTRUCTION_RIGHT_SIDE,
                BUS_WHEELER
        );
        StringHelper2.addCommercialCollection(
                R.mipmap.bus_back_right,
                TITLE_BACK_RIGHT_SIDE,
                INSTRUCTION_BACK_RIGHT_SIDE,
                BUS_WHEELER
        );
        StringHelper2.addCommercialCollection(
                R.mipmap.bus_back,
                TITLE_BACK_SIDE,
                INSTRUCTION_BACK_SIDE,
                BUS_WHEELER
        );
        StringHelper2.addCommercialCollection(
                R.mipmap.bus_back_left,
                TITLE_BACK_LEFT_SIDE,
                INSTRUCTION_BACK_LEFT_SIDE,
                BUS_WHEELER
        );
        StringHelper2.addCommercialCollection(
                R.mipmap.odometer,
                TITLE_ODOMETER,
                INSTRUCTION_ODOMETER,
                BUS_WHEELER
        );
        StringHelper2.addCommercialCollection(
                R.mipmap.click_here,
                TITLE_ENGINE_OF_VEHICLE,
                INSTRUCTION_ENGINE_OF_VEHICLE_COMM,
                BUS_WHEELER
        );
        StringHelper2.addCommercialCollection(
                R.mipmap.chasiscar,
                TITLE_CHASSIS,
                INSTRUCTION_CHASSIS,
                BUS_WHEELER
        );
        StringHelper2.addCommercialCollection(
                R.mipmap.bus_left,
                TITLE_LEFT_SIDE,
                INSTRUCTION_LEFT_SIDE,
                BUS_WHEELER
        );
        StringHelper2.addCommercialCollection(
                R.mipmap.under_carriage,
                TITLE_UNDER_CARRIER,
                INSTRUCTION_UNDER_CARRIER,
                BUS_WHEELER
        );
        StringHelper2.addCommercialCollection(
                R.mipmap.rcbook,
                TITLE_RCBOOK, INSTRUCTION_RCBOOK,
                BUS_WHEELER);
    }

    /**
     * Makes nine calls on E_RICKSHAW_WHEELER, served only by code 38. Like the other nine-step
     * lists, it has no rear-corner, back-right or back-left steps.
     */
    private void initERickshaw() {
        StringHelper2.addCommercialCollection(
                R.mipmap.e_rickshaw_front,
                TITLE_FRONT_SIDE,
                INSTRUCTION_FRONT_SIDE,
                E_RICKSHAW_WHEELER
        );
        StringHelper2.addCommercialCollection(
                R.mipmap.e_rickshaw_right,
                TITLE_LEFT_SIDE,
                INSTRUCTION_LEFT_SIDE,
                E_RICKSHAW_WHEELER
        );
        StringHelper2.addCommercialCollection(
                R.mipmap.e_rickshaw_back,
                TITLE_BACK_SIDE,
                INSTRUCTION_BACK_SIDE,
                E_RICKSHAW_WHEELER
        );
        StringHelper2.addCommercialCollection(
                R.mipmap.e_rickshaw_left,
                TITLE_RIGHT_SIDE,
                INSTRUCTION_RIGHT_SIDE,
                E_RICKSHAW_WHEELER
        );
        StringHelper2.addCommercialCollection(
                R.mipmap.odometer,
                TITLE_ODOMETER,
                INSTRUCTION_ODOMETER,
                E_RICKSHAW_WHEELER
        );
        StringHelper2.addCommercialCollection(
                R.mipmap.click_here,
                TITLE_ENGINE_OF_VEHICLE,
                INSTRUCTION_ENGINE_OF_VEHICLE_COMM,
                E_RICKSHAW_WHEELER
        );
        StringHelper2.addCommercialCollection(
                R.mipmap.chasiscar,
                TITLE_CHASSIS,
                INSTRUCTION_CHASSIS,
                E_RICKSHAW_WHEELER
        );
        StringHelper2.addCommercialCollection(
                R.mipmap.under_carriage,
                TITLE_UNDER_CARRIER,
                INSTRUCTION_UNDER_CARRIER,
                E_RICKSHAW_WHEELER
        );
        StringHelper2.addCommercialCollection(
                R.mipmap.rcbook,
                TITLE_RCBOOK,
                INSTRUCTION_RCBOOK,
                E_RICKSHAW_WHEELER
        );
    }

    /**
     * Makes nine calls on TEMPO_WHEELER, which serves four codes: 25, 26, 39 and 40.
     */
    private void initTempo() {
        StringHelper2.addCommercialCollection(
                R.mipmap.tempo_front,
                TITLE_FRONT_SIDE,
                INSTRUCTION_FRONT_SIDE,
                TEMPO_WHEELER
        );
        StringHelper2.addCommercialCollection(
                R.mipmap.tempo_left,
                TITLE_RIGHT_SIDE,
                INSTRUCTION_RIGHT_SIDE,
                TEMPO_WHEELER
        );
        StringHelper2.addCommercialCollection(
                R.mipmap.tempo_back,
                TITLE_BACK_SIDE,
                INSTRUCTION_BACK_SIDE,
                TEMPO_WHEELER
        );
        StringHelper2.addCommercialCollection(
                R.mipmap.tempo_right,
                TITLE_LEFT_SIDE,
                INSTRUCTION_LEFT_SIDE,
                TEMPO_WHEELER
        );
        StringHelper2.addCommercialCollection(
                R.mipmap.odometer,
                TITLE_ODOMETER,
                INSTRUCTION_ODOMETER,
                TEMPO_WHEELER
        );
        StringHelper2.addCommercialCollection(
                R.mipmap.click_here,
                TITLE_ENGINE_OF_VEHICLE,
                INSTRUCTION_ENGINE_OF_VEHICLE_COMM,
                TEMPO_WHEELER
        );
        StringHelper2.addCommercialCollection(
                R.mipmap.chasiscar,
                TITLE_CHASSIS,
                INSTRUCTION_CHASSIS,
                TEMPO_WHEELER
        );
        StringHelper2.addCommercialCollection(
                R.mipmap.under_carriage,
                TITLE_UNDER_CARRIER,
                INSTRUCTION_UNDER_CARRIER,
                TEMPO_WHEELER
        );
        StringHelper2.addCommercialCollection(
                R.mipmap.rcbook,
                TITLE_RCBOOK,
                INSTRUCTION_RCBOOK,
                TEMPO_WHEELER
        );
    }


    /**
     * In this class only initTwoWheeler reads these constants. Their place after the methods does
     * not matter, because only method bodies refer to them and not field initializers.
     */
    public static final String TW_INSTRUCTION_LEFT_SIDE = "<html><body><b> Note:</b> Move to your right-hand side and capture left portion of the vehicle as shown in the picture. Ensure that you include the entire Left Side of the vehicle in the image.</body></html>";
    public static final String TW_INSTRUCTION_CHASSIS_SIDE = "<html><body><b> Note:</b> Move closer to the vehicle chassis number to take an image of the chassis number as shown in the picture. If the number is not clearly visible, use an additional light.</body></html>";
    public static final String TW_INSTRUCTION_RIGHT_SIDE = "<html><body><b> Note:</b> Move slightly towards your right-hand side. Capture the image of the right side of your vehicle. Ensure that you include the entire Right Side of the vehicle in the image.</body></html>";
    public static final String TW_INSTRUCTION_FRONT_SIDE = "<html><body><b> Note:</b> Stand in front of the two wheeler as shown in the picture. Click on the camera icon on your mobile phone. Wait till the image is clear and then tap on the screen to capture.</body></html>";
    public static final String TW_INSTRUCTION_BACK_SIDE = "<html><body><b> Note:</b> Go to the back side of your vehicle and capture the rear-side portion of the vehicle as shown in the picture. Ensure that you include the entire Rear Side of the vehicle in the image.</body></html>";
    /**
     * This odometer text tells the user to turn the key only for a digital odometer, whereas the
     * shared INSTRUCTION_ODOMETER always asks for the ignition to be on.
     */
    public static final String TW_INSTRUCTION_ODOMETER = "<html><body><b> Note:</b> Capture the image of the odometer with the kilometer reading clearly visible as shown in the picture. In case you have a digital odometer, please turn the key to switch on odometer lights (with Vehicle start)</body></html>";


    /**
     * Unlike the shared TITLE_ constants, these titles name the vehicle type itself; for example,
     * "Two wheeler Left Side" is used where other lists show "Front Left Side Of Vehicle".
     */
    public static final String TW_TITLE_LEFT_SIDE = "Two wheeler Left Side";
    public static final String TW_TITLE_CHASSIS_SIDE = "Two wheeler Chassis No.";
    public static final String TW_TITLE_RIGHT_SIDE = "Two wheeler Right Side";
    public static final String TW_TITLE_FRONT_SIDE = "Two Wheeler Front";
    public static final String TW_TITLE_BACK_SIDE = "Two wheeler Rear Side";
    public static final String TW_TITLE_ODOMETER = "Two wheeler Odometer";
}

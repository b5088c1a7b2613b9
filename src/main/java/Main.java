/*
 * Replays stored route inputs against a constraint controller and offers helpers that build, print
 * and round-trip example constraints and route states as JSON. main runs only replayInputs: it
 * reads input.txt as a JSON array of strings through loadStoredInput, builds a
 * ConstraintController from a fixed JSON document through getConstraintController, and passes
 * every input to fullfillsConstraints. The other static methods are separate and are not reached
 * from main. Each constraint pairs an identifier with a condition, and identifiers or constraints
 * can be grouped in lists together with a boolean flag.
 */
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import constraints.Constraint;
import constraints.ConstraintController;
import constraints.ConstraintWrapper;
import constraints.NestedConstraint;
import constraints.SingleConstraint;
import constraints.conditions.ConstraintCondition;
import constraints.conditions.EmptyCondition;
import constraints.conditions.ValueCondition;
import constraints.conditions.ValueConditionType;
import constraints.identifiers.ConstraintIdentifier;
import constraints.identifiers.Coordinates;
import constraints.identifiers.LineIdentifier;
import constraints.identifiers.LocationIdentifier;
import constraints.identifiers.NestedConstraintIdentifier;
import constraints.identifiers.TimeIdentifier;
import constraints.identifiers.TransportModeEnum;
import constraints.identifiers.TransportModeIdentifier;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

import state.SimpleState;

/**
 * Holds only static methods and no fields, so the helpers share no state and can be called in any
 * order.
 */
public class Main {

    public static void main(String[] args) {
        // The command-line arguments are ignored.
        replayInputs();
    }

    public static void replayInputs() {
        // loadStoredInput returns null when the file can't be read or parsed, and the loop below
        // then throws a NullPointerException when it iterates.
        List<String> inputs = loadStoredInput();
        ConstraintController controller = getConstraintController();
        System.out.println("START");
        for(String input : inputs) {
            // Each input is evaluated twice in a row against the same controller, and neither
            // result is used.
            controller.fullfillsConstraints(input);
            controller.fullfillsConstraints(input);
        }
        System.out.println("DONE");
    }

    public static List<String> loadStoredInput() {
        // The path is relative to the process working directory, and try-with-resources closes the
        // reader whether parsing succeeds or not.
        try (BufferedReader br = new BufferedReader(new FileReader("input.txt"))) {
            StringBuilder sb = new StringBuilder();
            String line = br.readLine();
            while (line != null) {
                sb.append(line);
                // Lines are rejoined with the platform separator so the whole file reaches Gson as
                // one JSON text. The parser treats line breaks as whitespace, so an array written
                // as ["a",\n"b"] still yields two strings.
                sb.append(System.lineSeparator());
                line = br.readLine();
            }
            String everything = sb.toString();
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the generic type List<String>, which a plain
            // class literal cannot express. Gson returns null rather than an empty list for an
            // empty file.
            List<String> inputs = gson.fromJson(everything, new TypeToken<List<String>>(){}.getType());
            return inputs;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }



    /**
     * Builds in code the same constraint that getConstraintController reads from JSON (public
     * transport, distance 2000.0, minimum false) and prints its wrapped JSON form without
     * returning it.
     */
    public static void getConstraintForTesting() {
        TransportModeIdentifier identifier = new TransportModeIdentifier(TransportModeEnum.PUBLIC_TRANSPORT);
        ValueCondition condition = new ValueCondition(ValueConditionType.DISTANCE, 2000.0,  false);
        SingleConstraint constraint = new SingleConstraint(identifier, condition);
        ConstraintWrapper wrapper= new ConstraintWrapper(constraint);

        // The controller's Gson is used instead of a plain one, the same configuration that
        // testConstraintWrapper uses to parse such JSON back into a ConstraintWrapper.
        Gson gson = ConstraintController.buildGson();
        System.out.println(gson.toJson(wrapper));
    }

    public static void noPublicTransportConstraint() {
        TransportModeIdentifier identifier = new TransportModeIdentifier(TransportModeEnum.PUBLIC_TRANSPORT);
        // The public transport identifier is paired with an EmptyCondition instead of a value
        // condition, and the wrapped result is printed.
        EmptyCondition condition = new EmptyCondition();
        SingleConstraint constraint = new SingleConstraint(identifier, condition);
        ConstraintWrapper wrapper= new ConstraintWrapper(constraint);

        Gson gson = ConstraintController.buildGson();
        System.out.println(gson.toJson(wrapper));
    }

    public static ConstraintController getConstraintController() {
        // The top-level object holds a constraints array with one single constraint. Its mode
        // identifier selects PUBLIC_TRANSPORT, and its value condition sets DISTANCE to 2000.0
        // with minimum false.
        String json = "{" +
                "\"constraints\":[" +
                    "{" +
                        "\"constraintType\":\"single\"," +
                        "\"identifier\":{" +
                            "\"identifierType\":\"mode\"," +
                            "\"transportMode\":\"PUBLIC_TRANSPORT\"" +
                        "}," +
                        "\"condition\":{" +
                            "\"conditionType\":\"value\"," +
                            "\"valueConditionType\":\"DISTANCE\"," +
                            "\"value\":2000.0," +
                            "\"minimum\":false" +
                        "}" +
                    "}" +
                "]" +
            "}";
        // The controller receives the raw JSON text, so a malformed document only shows up when
        // this constructor runs.
        return new ConstraintController(json);
    }

    public static ConstraintWrapper testConstraintWrapper() {
        String json = "{" +
                "\"constraints\":[" +
                    "{" +
                        "\"constraintType\":\"single\"," +
                        "\"identifier\":{" +
                            "\"identifierType\":\"mode\"," +
                            "\"transportMode\":\"PUBLIC_TRANSPORT\"" +
                        "}," +
                        "\"condition\":{" +
                            "\"conditionType\":\"value\"," +
                            "\"valueConditionType\":\"DISTANCE\"," +
                            "\"value\":2000.0," +
                            "\"minimum\":false" +
                        "}" +
                    "}" +
                "]" +
            "}";
        Gson gson = ConstraintController.buildGson();
        // The same document as in getConstraintController is read directly as a ConstraintWrapper,
        // with the controller's Gson supplying the parsing configuration.
        ConstraintWrapper wrapper = gson.fromJson(json, ConstraintWrapper.class);
        return wrapper;
    }

    public static void testJsonToState() {
        // Each level holds a time, a vertex with lon and lat, a backMode and a nested backState
        // pointing to the previous step. The outermost time, 1555500547000, is the largest, and
        // the innermost level, 1555498920000, has no backState.
        String json = "{\"time\":1555500547000,\"vertex\":{\"lon\":13.39645,\"lat\":52.51915},\"backState\":{\"time\":1555500547000,\"vertex\":{\"lon\":13.39657354684568,\"lat\":52.51903019061381},\"backState\":{\"time\":1555500506000,\"vertex\":{\"lon\":13.396030000000001,\"lat\":52.5187443},\"backState\":{\"time\":1555500482000,\"vertex\":{\"lon\":13.396082300000002,\"lat\":52.518480200000006},\"backState\":{\"time\":1555500475000,\"vertex\":{\"lon\":13.396090200000002,\"lat\":52.5184457},\"backState\":{\"time\":1555500435000,\"vertex\":{\"lon\":13.395313000000002,\"lat\":52.5183897},\"backState\":{\"time\":1555500425000,\"vertex\":{\"lon\":13.3951437,\"lat\":52.518376200000006},\"backState\":{\"time\":1555500405000,\"vertex\":{\"lon\":13.3948338,\"lat\":52.518358000000006},\"backState\":{\"time\":1555500328000,\"vertex\":{\"lon\":13.394979300000001,\"lat\":52.51746120000001},\"backState\":{\"time\":1555500313000,\"vertex\":{\"lon\":13.3950074,\"lat\":52.5173374},\"backState\":{\"time\":1555500301000,\"vertex\":{\"lon\":13.394773940291456,\"lat\":52.517321858179905},\"backState\":{\"time\":1555500300000,\"vertex\":{\"lon\":13.394766,\"lat\":52.517367},\"backState\":{\"time\":1555500300000,\"vertex\":{\"lon\":13.394766,\"lat\":52.517367},\"backState\":{\"time\":1555500300000,\"vertex\":{\"lon\":13.394766,\"lat\":52.517367},\"backState\":{\"time\":1555500180000,\"vertex\":{\"lon\":13.388876,\"lat\":52.516996},\"backState\":{\"time\":1555500180000,\"vertex\":{\"lon\":13.388876,\"lat\":52.516996},\"backState\":{\"time\":1555500000000,\"vertex\":{\"lon\":13.38183,\"lat\":52.514508},\"backState\":{\"time\":1555500000000,\"vertex\":{\"lon\":13.38183,\"lat\":52.514508},\"backState\":{\"time\":1555499940000,\"vertex\":{\"lon\":13.383798,\"lat\":52.511519},\"backState\":{\"time\":1555499940000,\"vertex\":{\"lon\":13.383798,\"lat\":52.511519},\"backState\":{\"time\":1555499760000,\"vertex\":{\"lon\":13.378288,\"lat\":52.509607},\"backState\":{\"time\":1555499298000,\"vertex\":{\"lon\":13.378288,\"lat\":52.509607},\"backState\":{\"time\":1555499298000,\"vertex\":{\"lon\":13.378288,\"lat\":52.509607},\"backState\":{\"time\":1555499297000,\"vertex\":{\"lon\":13.378285833089258,\"lat\":52.50962178279217},\"backState\":{\"time\":1555499279000,\"vertex\":{\"lon\":13.377963600000001,\"lat\":52.5096026},\"backState\":{\"time\":1555499251000,\"vertex\":{\"lon\":13.377426900000001,\"lat\":52.509600500000005},\"backState\":{\"time\":1555499224000,\"vertex\":{\"lon\":13.376929800000001,\"lat\":52.5095983},\"backState\":{\"time\":1555499212000,\"vertex\":{\"lon\":13.376790000000002,\"lat\":52.5095995},\"backState\":{\"time\":1555499201000,\"vertex\":{\"lon\":13.3767695,\"lat\":52.509719700000005},\"backState\":{\"time\":1555499164000,\"vertex\":{\"lon\":13.376705000000001,\"lat\":52.5101007},\"backState\":{\"time\":1555499155000,\"vertex\":{\"lon\":13.376559700000001,\"lat\":52.5100977},\"backState\":{\"time\":1555499147000,\"vertex\":{\"lon\":13.3764216,\"lat\":52.510088100000004},\"backState\":{\"time\":1555499118000,\"vertex\":{\"lon\":13.3758847,\"lat\":52.5100508},\"backState\":{\"time\":1555499080000,\"vertex\":{\"lon\":13.375218700000001,\"lat\":52.510021300000005},\"backState\":{\"time\":1555499005000,\"vertex\":{\"lon\":13.3743586,\"lat\":52.510742300000004},\"backState\":{\"time\":1555498987000,\"vertex\":{\"lon\":13.374168200000002,\"lat\":52.510901600000004},\"backState\":{\"time\":1555498941000,\"vertex\":{\"lon\":13.373348400000001,\"lat\":52.511029},\"backState\":{\"time\":1555498920000,\"vertex\":{\"lon\":13.373177752950578,\"lat\":52.51123907469644},\"backState\":{\"time\":1555498920000,\"vertex\":{\"lon\":13.37311,\"lat\":52.51121}}},\"backMode\":\"WALK\"},\"backMode\":\"WALK\"},\"backMode\":\"WALK\"},\"backMode\":\"WALK\"},\"backMode\":\"WALK\"},\"backMode\":\"WALK\"},\"backMode\":\"WALK\"},\"backMode\":\"WALK\"},\"backMode\":\"WALK\"},\"backMode\":\"WALK\"},\"backMode\":\"WALK\"},\"backMode\":\"WALK\"},\"backMode\":\"WALK\"},\"backMode\":\"WALK\"},\"backMode\":\"LEG_SWITCH\"},\"backMode\":\"LEG_SWITCH\"},\"backMode\":\"LEG_SWITCH\"},\"backMode\":\"BUS\"},\"backMode\":\"BUS\"},\"backMode\":\"BUS\"},\"backMode\":\"BUS\"},\"backMode\":\"BUS\"},\"backMode\":\"BUS\"},\"backMode\":\"BUS\"},\"backMode\":\"LEG_SWITCH\"},\"backMode\":\"LEG_SWITCH\"},\"backMode\":\"LEG_SWITCH\"},\"backMode\":\"WALK\"},\"backMode\":\"WALK\"},\"backMode\":\"WALK\"},\"backMode\":\"WALK\"},\"backMode\":\"WALK\"},\"backMode\":\"WALK\"},\"backMode\":\"WALK\"},\"backMode\":\"WALK\"},\"backMode\":\"WALK\"},\"backMode\":\"WALK\"}";
        // A default Gson is used here because SimpleState is read without the constraint-specific
        // configuration from ConstraintController.
        Gson gson = new GsonBuilder().create();
        SimpleState state1 = gson.fromJson(json, SimpleState.class);
        // Parses, re-serializes, then parses the re-serialized text again into a second
        // SimpleState.
        String json2 = gson.toJson(state1);
        SimpleState state2 = gson.fromJson(json2, SimpleState.class);
        System.out.println(json);
        System.out.println("#####################");
        System.out.println(json2);
        System.out.println("#####################");
        // Prints true only if re-serialization reproduces the input character for character. Field
        // order and number formatting both count, so a double written back with different digits
        // gives false.
        System.out.println(json.equals(json2));
    }

    public static void testConstraintToJson() {
        //Example constraints
        //minBikeDistance 1km
        Constraint bikeConstraint = minBikeDistanceConstraint();
        //do not use u bahn line 6 during a match in the allianz arena
        Constraint allianzArenaConstraint = noU6DuringAllianzArenaMatch();
        //do not bike inside an area during a time window
        Constraint rainConstraint = noBikeInTheRain();

        //combine
        List<Constraint> constraints1 = new ArrayList<>();
        // The order of insertion is the order the three constraints appear inside the nested
        // constraint's list.
        constraints1.add(bikeConstraint);
        constraints1.add(allianzArenaConstraint);
        constraints1.add(rainConstraint);
        // The three example constraints are grouped under one NestedConstraint with its flag set
        // to true.
        Constraint nestedConstraint = new NestedConstraint(constraints1, true);

        Gson gson = ConstraintController.buildGson();

        System.out.println("####Minimum biking distance 1km####");
        System.out.println(gson.toJson(new ConstraintWrapper(bikeConstraint)));

        System.out.println("####Do not take U6 during Match in Allianz Arena####");
        System.out.println(gson.toJson(new ConstraintWrapper(allianzArenaConstraint)));

        System.out.println("####Do not bike in the rain####");
        System.out.println(gson.toJson(new ConstraintWrapper(rainConstraint)));

        System.out.println("####Combine all three constraints####");
        System.out.println(gson.toJson(new ConstraintWrapper(nestedConstraint)));

        // Serializes the nested constraint again so the string can be compared after a full parse
        // and re-serialize cycle.
        String json = gson.toJson(new ConstraintWrapper(nestedConstraint));
        ConstraintWrapper wrapper = gson.fromJson(json, ConstraintWrapper.class);
        String json2 = gson.toJson(wrapper);

        // Prints true when deserializing through ConstraintWrapper and serializing again yields
        // identical JSON, showing the nested structure survives the round trip.
        System.out.println(json.equals(json2));

    }

    public static Constraint minBikeDistanceConstraint() {
        ConstraintIdentifier identifier = new TransportModeIdentifier(TransportModeEnum.BIKE);
        // Unlike the controller's constraint, this distance condition uses 1000.0 with minimum set
        // to true.
        ConstraintCondition condition = new ValueCondition(ValueConditionType.DISTANCE, 1000.0, true);
        return new SingleConstraint(identifier, condition);
    }

    public static Constraint noU6DuringAllianzArenaMatch() {
        List<ConstraintIdentifier> identifiers = new ArrayList<>();
        identifiers.add(new LineIdentifier("U6"));
        // The two bounds of this time window differ by 2000.
        identifiers.add(new TimeIdentifier(1555157771L, 1555159771L));

        // The line and time identifiers are grouped with the flag true, and the EmptyCondition
        // below is attached to that group as a whole.
        ConstraintIdentifier identifier = new NestedConstraintIdentifier(identifiers, true);
        ConstraintCondition condition = new EmptyCondition();
        return new SingleConstraint(identifier, condition);
    }

    public static Constraint noBikeInTheRain() {
        List<ConstraintIdentifier> identifiers = new ArrayList<>();
        identifiers.add(new TransportModeIdentifier(TransportModeEnum.BIKE));
        // Uses the same time window as noU6DuringAllianzArenaMatch.
        identifiers.add(new TimeIdentifier(1555157771L, 1555159771L));

        List<Coordinates> coordinates = new ArrayList<>();
        // Three Coordinates values, each given as two doubles, make up the point list handed to
        // the LocationIdentifier.
        coordinates.add(new Coordinates(48.1351, 11.5820));
        coordinates.add(new Coordinates(48.1451, 11.5830));
        coordinates.add(new Coordinates(48.1251, 11.7820));
        identifiers.add(new LocationIdentifier(coordinates));

        // Mode, time and location identifiers are grouped with the flag true and paired with an
        // EmptyCondition, the same shape as the U6 constraint but with three parts.
        ConstraintIdentifier identifier = new NestedConstraintIdentifier(identifiers, true);
        ConstraintCondition condition = new EmptyCondition();
        return new SingleConstraint(identifier, condition);
    }

}

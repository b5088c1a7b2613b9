/*
 * Tests ConstraintController, built from a JSON list of constraints, against one hand-made route:
 * a start vertex and a single leg whose mode varies. Each constraint pairs an identifier (mode,
 * line, time window, location polygon or a nested and/or of identifiers) with a condition (empty,
 * a distance or travel-time bound, or a nested and/or), and fullfillsConstraints answers whether
 * the route satisfies them. Helpers build the JSON strings so each case differs only in the piece
 * under test.
 */
package constraints;

import com.google.gson.JsonParseException;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ConstraintControllerTest {

    static final String PUBLIC_TRANSPORT = "{\"identifierType\":\"mode\",\"transportMode\":\"PUBLIC_TRANSPORT\"}";
    /**
     * With minimum false the value is an upper bound in metres, so the route's 1112 m leg meets
     * 2000 and breaks 1000.
     */
    static final String AT_MOST_2000_M = "{\"conditionType\":\"value\",\"valueConditionType\":\"DISTANCE\",\"value\":2000.0,\"minimum\":false}";
    static final String AT_MOST_1000_M = "{\"conditionType\":\"value\",\"valueConditionType\":\"DISTANCE\",\"value\":1000.0,\"minimum\":false}";

    // a start at 13.0/52.0, then one leg of 1112 m north in 60 s, by the given mode on line U6
    static String route(String backMode) {
        // Latitude moves by 0.01 degrees at fixed longitude: 0.01 × π/180 × 6371000 ≈ 1112 m by
        // SimpleState's haversine, and the arrival comes 60000 ms later.
        String start = "{\"time\":1555500000000,\"vertex\":{\"lon\":13.0,\"lat\":52.0}}";
        // backMode is spliced into the JSON as is, so callers pass a TraverseMode constant name
        // such as SUBWAY.
        return "{\"time\":1555500060000,\"vertex\":{\"lon\":13.0,\"lat\":52.01},\"backState\":" + start
                + ",\"backMode\":\"" + backMode + "\",\"line\":\"U6\"}";
    }

    static String single(String identifier, String condition) {
        return "{\"constraintType\":\"single\",\"identifier\":" + identifier + ",\"condition\":" + condition + "}";
    }

    static ConstraintController controller(String constraints) {
        // Accepts one constraint or several joined by commas, since the text is placed inside the
        // array as is.
        return new ConstraintController("{\"constraints\":[" + constraints + "]}");
    }

    /**
     * Rows pair a match with a near miss: the window 1555500000000 to 1555500060000 covers the 60
     * s leg, while one ending at 1555499999999 closes 1 ms before it starts; at the arrival
     * latitude 52.01 the first triangle spans lon 12.99 to 13.01 and holds lon 13.0, the second
     * spans only 13.01 to 13.03. The AND nest also needs line U2 and misses, the OR nest matches
     * by mode.
     */
    @ParameterizedTest
    @CsvSource(delimiter = '|', textBlock = """
        BICYCLE    | {"identifierType":"mode","transportMode":"BIKE"}  | false
        WALK       | {"identifierType":"mode","transportMode":"BIKE"}  | true
        CAR        | {"identifierType":"mode","transportMode":"CAR"}   | false
        BUS        | {"identifierType":"mode","transportMode":"CAR"}   | true
        WALK       | {"identifierType":"mode","transportMode":"WALK"}  | false
        SUBWAY     | {"identifierType":"mode","transportMode":"PUBLIC_TRANSPORT"} | false
        LEG_SWITCH | {"identifierType":"mode","transportMode":"PUBLIC_TRANSPORT"} | true
        SUBWAY     | {"identifierType":"line","line":"U6"} | false
        SUBWAY     | {"identifierType":"line","line":"U2"} | true
        SUBWAY     | {"identifierType":"time","start":1555500000000,"end":1555500060000} | false
        SUBWAY     | {"identifierType":"time","start":1555400000000,"end":1555499999999} | true
        SUBWAY     | {"identifierType":"location","coordinates":[{"lat":52.0,"lon":12.99},{"lat":52.02,"lon":12.99},{"lat":52.02,"lon":13.03}]} | false
        SUBWAY     | {"identifierType":"location","coordinates":[{"lat":52.0,"lon":12.99},{"lat":52.02,"lon":13.03},{"lat":52.0,"lon":13.03}]} | true
        SUBWAY     | {"identifierType":"nested","isOperatorAnd":true,"identifiers":[{"identifierType":"mode","transportMode":"PUBLIC_TRANSPORT"},{"identifierType":"line","line":"U2"}]} | true
        SUBWAY     | {"identifierType":"nested","isOperatorAnd":false,"identifiers":[{"identifierType":"mode","transportMode":"PUBLIC_TRANSPORT"},{"identifierType":"line","line":"U2"}]} | false
        """)
    void emptyConditionHoldsUnlessTheIdentifierMatchesATravelledLeg(String backMode, String identifier, boolean expected) {
        // An empty condition with a matching identifier makes the constraint fail, so expected is
        // false exactly when the identifier picks out the leg.
        assertEquals(expected, controller(single(identifier, "{\"conditionType\":\"empty\"}")).fullfillsConstraints(route(backMode)));
    }

    /**
     * Against the 1112 m, 60000 ms subway leg: 1112 is under the 2000 bound but over 1000, 60000
     * ms exceeds the 30000 limit, and with minimum true 1112 falls short of 5000 but reaches 1000;
     * the AND nest fails on time, the OR nest passes on distance.
     */
    @ParameterizedTest
    @CsvSource(delimiter = '|', textBlock = """
        {"conditionType":"value","valueConditionType":"DISTANCE","value":2000.0,"minimum":false} | true
        {"conditionType":"value","valueConditionType":"DISTANCE","value":1000.0,"minimum":false} | false
        {"conditionType":"value","valueConditionType":"TRAVEL_TIME","value":30000,"minimum":false} | false
        {"conditionType":"value","valueConditionType":"DISTANCE","value":5000.0,"minimum":true} | false
        {"conditionType":"value","valueConditionType":"DISTANCE","value":1000.0,"minimum":true} | true
        {"conditionType":"nested","isOperatorAnd":true,"conditions":[{"conditionType":"value","valueConditionType":"DISTANCE","value":2000.0,"minimum":false},{"conditionType":"value","valueConditionType":"TRAVEL_TIME","value":30000,"minimum":false}]} | false
        {"conditionType":"nested","isOperatorAnd":false,"conditions":[{"conditionType":"value","valueConditionType":"DISTANCE","value":2000.0,"minimum":false},{"conditionType":"value","valueConditionType":"TRAVEL_TIME","value":30000,"minimum":false}]} | true
        """)
    void conditionsJudgeTheIdentifiedDistanceAndTime(String condition, boolean expected) {
        assertEquals(expected, controller(single(PUBLIC_TRANSPORT, condition)).fullfillsConstraints(route("SUBWAY")));
    }

    @Test
    void nestedConstraintsCombineAndEveryConstraintInTheListMustHold() {
        // Nested AND fails because the 1000 m bound breaks, OR passes on the 2000 m one, and a
        // flat list of both fails like AND.
        String holds = single(PUBLIC_TRANSPORT, AT_MOST_2000_M);
        String broken = single(PUBLIC_TRANSPORT, AT_MOST_1000_M);
        String both = "\"constraints\":[" + holds + "," + broken + "]";
        assertFalse(controller("{\"constraintType\":\"nested\",\"isOperatorAnd\":true," + both + "}").fullfillsConstraints(route("SUBWAY")));
        assertTrue(controller("{\"constraintType\":\"nested\",\"isOperatorAnd\":false," + both + "}").fullfillsConstraints(route("SUBWAY")));
        assertFalse(controller(holds + "," + broken).fullfillsConstraints(route("SUBWAY")));
    }

    @Test
    void askedTwiceAboutOneStateTheControllerAnswersTheSame() {
        // Repeating the call checks that nothing from the first evaluation changes the second
        // answer.
        ConstraintController controller = controller(single(PUBLIC_TRANSPORT, AT_MOST_1000_M));
        assertFalse(controller.fullfillsConstraints(route("SUBWAY")));
        assertFalse(controller.fullfillsConstraints(route("SUBWAY")));
    }

    @Test
    void aConstraintWithoutItsTypeIsRefused() {
        // Without constraintType the constructor's parsing is expected to throw
        // JsonParseException.
        assertThrows(JsonParseException.class,
                () -> controller("{\"identifier\":" + PUBLIC_TRANSPORT + ",\"condition\":" + AT_MOST_2000_M + "}"));
    }
}

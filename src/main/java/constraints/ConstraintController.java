/*
 * Parses a JSON list of polymorphic constraints once at construction and then checks route states
 * against all of them. Each call to fullfillsConstraints deserializes one state, logs its raw JSON
 * in inputs, and requires every top-level constraint to hold, so the list acts as an implicit AND.
 * buildGson supplies the type tags that let the nested constraint, identifier and condition trees
 * be rebuilt. printInputs later dumps every logged state to a file.
 */
package constraints;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.typeadapters.RuntimeTypeAdapterFactory;

import constraints.conditions.ConstraintCondition;
import constraints.conditions.EmptyCondition;
import constraints.conditions.NestedConstraintCondition;
import constraints.conditions.ValueCondition;
import constraints.identifiers.ConstraintIdentifier;
import constraints.identifiers.LineIdentifier;
import constraints.identifiers.LocationIdentifier;
import constraints.identifiers.NestedConstraintIdentifier;
import constraints.identifiers.TimeIdentifier;
import constraints.identifiers.TransportModeIdentifier;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;

import state.SimpleState;

public class ConstraintController {
    List<Constraint> constraints;

    /**
     * Raw state JSON strings in the order they were checked; the list only grows, and printInputs
     * writes it out.
     */
    List<String> inputs;

    public ConstraintController(String constraintsJson){
        Gson gson = buildGson();
        // Expects an object with a constraints array, where each element is tagged by
        // constraintType.
        ConstraintWrapper wrapper = gson.fromJson(constraintsJson, ConstraintWrapper.class);
        this.constraints = wrapper.constraints;

        this.inputs = new ArrayList<>();

    }

    public void printInputs(){
        try {
            Gson gson = new Gson();
            String json = gson.toJson(this.inputs);
            // The path is relative, so the file lands in the working directory and is overwritten
            // on each call; failures are only printed.
            BufferedWriter writer = new BufferedWriter(new FileWriter("input.txt"));
            writer.write(json);
            writer.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean fullfillsConstraints(String stateJson){
        // The string is recorded before parsing, so malformed input is still logged.
        inputs.add(stateJson);
        Gson gson = new Gson();
        SimpleState s = gson.fromJson(stateJson, SimpleState.class);
        // Stops at the first failing constraint; an empty list yields true.
        for(Constraint constraint : this.constraints){
            if(!constraint.fullfilled(s)){
                return false;
            }
        }
        return true;
    }

    public static Gson buildGson() {

        // Each hierarchy reads its own tag field, so the label nested can repeat across them; a
        // missing or unknown label makes parsing fail, e.g.
        // {"identifierType":"time","start":0,"end":3600} builds a TimeIdentifier.
        RuntimeTypeAdapterFactory<Constraint> constraintTypeAdapterFactory = RuntimeTypeAdapterFactory.of(Constraint.class, "constraintType")
                .registerSubtype(NestedConstraint.class, "nested")
                .registerSubtype(SingleConstraint.class, "single");

        RuntimeTypeAdapterFactory<ConstraintIdentifier> identifierTypeAdapterFactory = RuntimeTypeAdapterFactory.of(ConstraintIdentifier.class, "identifierType")
                .registerSubtype(NestedConstraintIdentifier.class, "nested")
                .registerSubtype(TransportModeIdentifier.class, "mode")
                .registerSubtype(LineIdentifier.class, "line")
                .registerSubtype(TimeIdentifier.class, "time")
                .registerSubtype(LocationIdentifier.class, "location");

        RuntimeTypeAdapterFactory<ConstraintCondition> conditionTypeAdapterFactory = RuntimeTypeAdapterFactory.of(ConstraintCondition.class, "conditionType")
                .registerSubtype(NestedConstraintCondition.class, "nested")
                .registerSubtype(ValueCondition.class, "value")
                .registerSubtype(EmptyCondition.class, "empty");

        return new GsonBuilder()
                .registerTypeAdapterFactory(constraintTypeAdapterFactory)
                .registerTypeAdapterFactory(identifierTypeAdapterFactory)
                .registerTypeAdapterFactory(conditionTypeAdapterFactory)
                .create();
    }
}

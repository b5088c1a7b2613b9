package state;

public class SimpleVertex {
    double lon;
    double lat;
}

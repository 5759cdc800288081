package json;

/** The serializer AppPreferences keeps for structured values; no value needs it yet. */
public class JsonSerializer {
}

// Stands in for Room's RoomConnectionManager under a renamed name.
package room;

public interface Repository {
    Object load(Config config);
}

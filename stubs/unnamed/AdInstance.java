// Stand-in for the ad network SDK: one loaded ad.
package unnamed;

public class AdInstance {
}

// Stands in for a renamed library value that DispatchLambda kind 2 only compares (areEqual).
package E6;

public class b_2 {
}

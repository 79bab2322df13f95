// Stand-in for myndklibrary's native AA class: the decrypting algorithm is unknown (its .so is absent), so dd returns its input unchanged.
package co.example.developer.myndklibrary;

public class AA {
    public String dd(String s) { return s; }
}

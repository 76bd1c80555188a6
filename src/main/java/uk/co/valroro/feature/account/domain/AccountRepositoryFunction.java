/*
 * Adapts one AccountRepository method to a Kotlin one-argument function, so a caller can pass that
 * step as a Function1. The index fixed at construction picks which method each invoke call runs,
 * and the argument is cast to that method's parameter type.
 */
package uk.co.valroro.feature.account.domain;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.account.data.CustomUserFieldsDto;
import uk.co.valroro.feature.account.data.RegisterResponseDto;
import uk.co.valroro.lib.auth.AuthenticationToken;
import uk.co.valroro.lib.network.LoginResponseDto;

public final class AccountRepositoryFunction
  implements Function1 {
  /**
   * Values 0 to 3 pick a case; any other value, such as 7 or -1, falls to the default branch,
   * which maps a register response.
   */
  public final int index;
  public final AccountRepository repository;

  public AccountRepositoryFunction(AccountRepository repository, int i) {
    this.index = i;
    this.repository = repository;
  }

  // Picks the repository callback selected by the index given at construction.
  @Override
  public final Object invoke(Object object) {
    switch (index) {
      case 0:
        return repository.mapLoginToken((LoginResponseDto) object);
      case 1:
        return repository.mapAndStoreToken((LoginResponseDto) object);
      case 2:
        repository.saveToken((AuthenticationToken) object);
        // Function1 must return an Object, so the token-saving branch yields Unit instead of a
        // result.
        return kotlin.Unit.INSTANCE;
      case 3:
        return repository.toCustomUserFields((CustomUserFieldsDto) object);
      default:
        return repository.mapRegisteredAccount((RegisterResponseDto) object);
    }
  }
}

/*
 * Declares lookups by code or by name for code-and-name entities, both exact and by pattern, plus
 * search through a DTO.
 */
package com.belvalin.wsscclib.dictionary.spec.dao;

import com.belvalin.wsscclib.dictionary.spec.CodeName;
import com.belvalin.wsscclib.dictionary.spec.dao.dto.CodeNameSearchDTO;

import java.util.List;

public interface CodeNameDAO<T extends CodeName> {
    /**
     * Chooses how a search string is matched: whole value, start, end, or any position.
     */
    public enum MatchMode {
        EXACT, PREFIX, SUFFIX, ANYWHERE;
    }

    public List<T> findByCode(String code);

    public List<T> findByCodeLike(String code, MatchMode mode);

    public List<T> findByNameLike(String name, MatchMode mode);

    public T findUniqueByCode(String code);

    public <S extends CodeNameSearchDTO> List<T> search(S searchDTO);
}

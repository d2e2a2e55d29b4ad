<%-- menu links of the gamemanage part --%>

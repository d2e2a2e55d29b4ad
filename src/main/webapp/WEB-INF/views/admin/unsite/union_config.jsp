<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>联盟客户端地址配置</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<h3>联盟客户端地址配置</h3>
<p>指令服务器:</p>
<table border="1"><tr><th>ID</th><th>类型</th><th>外网IP</th><th>内网IP</th><th>端口</th><th>停用</th></tr>
	<c:forEach items="${cmdserverlist}" var="s">
	<tr><td>${s.autoId}</td><td>${s.type}</td><td>${s.wanIp}</td><td>${s.lanIp}</td><td>${s.port}</td><td>${s.disable ? '是' : '否'}</td></tr>
	</c:forEach>
</table>
<table id="list" class="display">
	<thead><tr><th>联盟ID</th><th>联盟</th><th>应用名</th><th>主页</th><th>下载</th><th>充值</th><th>操作</th></tr></thead>
</table>
<fieldset><legend>新增 / 修改（按联盟ID）</legend>
<form id="form" onsubmit="save(); return false">
	联盟ID <input name="unionId" size="4"> 应用名 <input name="appName"> 主页 <input name="homePage" size="30"><br>
	大厅顶部广告 <input name="plazaTopAdUrl" size="30"> 下载 <input name="downUrl" size="30"> 游戏介绍 <input name="gameInfoUrl" size="30"><br>
	房间广告 <input name="roomAdUrl" size="30"> 游戏广告 <input name="gameAdUrl" size="30"> 商城 <input name="shopUrl" size="30"><br>
	充值 <input name="payUrl" size="30"> 比赛 <input name="matchUrl" size="30"> 用户中心 <input name="userCenterUrl" size="30"><br>
	<button>保存</button> <button type="reset">清空</button>
</form>
</fieldset>
<script>
var rows = {};
var table = grid('#list', 'union/config/query', ['unionId', 'unionName', 'appName', 'homePage', 'downUrl', 'payUrl',
	{mData: 'unionId', mRender: function (id, t, row) { rows[id] = row; return '<button onclick="edit(' + id + ')">修改</button>'; }}]);
function edit(id) { $.each(rows[id], function (k, v) { $('#form [name=' + k + ']').val(v); }); }
function save() { postJson('union/config/save', formData('#form'), function (r) { alert(r.code == 0 ? '保存成功' : '保存失败'); table.fnDraw(); }); }
</script>
</body>
</html>
